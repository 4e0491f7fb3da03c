package com.telredex.packet.pts;

//무료시간대 정보
public class DataFreeTime {
	public int number;
	// hour of day
	public int startTime;
	public int endTime;
	public int saveMode;
}
