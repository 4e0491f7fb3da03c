/*
 * Groups request and result payload shapes as nested classes. Gson fills their public fields when
 * a packet names one of them as its type.
 */
package com.telredex.packet.pts;

public class Result {
	public static final class Request_Get_Cover_Info {
		public String location;
	}

	public static class Request_Get_Medium_Forceast{
		public String location;
	}

	public static final class Result_Cover_Info {
		public WeatherItem weatherItem;
	}
	
	public static final class Result_Medium_Forceast{
		public String tomorrowTitle1;
		public String tomorrowTitle2;
		public int dayWeatherCode;
		public int afternoonWeatherCode;
		public WeatherItem[] weatherItem;
	}
}
