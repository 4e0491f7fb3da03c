// Stand-in for the igaworks Adbrix analytics SDK (not served): it keeps the events the app reports in memory and sends nothing.
package com.igaworks.adbrix;

import java.util.ArrayList;
import java.util.List;

public class IgawAdbrix {
	/** what was reported, as "call:argument", oldest first */
	public static final List<String> events = new ArrayList<String>();

	public static void firstTimeExperience(String name) {
		events.add("firstTimeExperience:" + name);
	}

	public static void retention(String name) {
		events.add("retention:" + name);
	}

	public static void retention(String name, String subName) {
		events.add("retention:" + name + "/" + subName);
	}

	public static void buy(String name) {
		events.add("buy:" + name);
	}

	public static void setAge(int age) {
		events.add("setAge:" + age);
	}

	public static void setGender(int gender) {
		events.add("setGender:" + gender);
	}
}
