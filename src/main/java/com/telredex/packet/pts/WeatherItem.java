/*
 * Holds the fields for one weather entry. Every field is a public String, so numeric values stay
 * as text until a reader parses them.
 */
package com.telredex.packet.pts;

//기본 weatherItem관련 Item
public class WeatherItem {
	public String location;
	public String hour;
	
	public String temp;
	public String pop;
	public String ws;
	public String wd;
	public String s12;
	public String tm;
	
	public String sky;
	public String pty;
	public String reh;
	public String r12;
	public String wfKor;
	
	public String yesterdayTemp;
	public String tmx;
	
	public String wdKor;
	
	public String dust;
	public String tmn;
}
