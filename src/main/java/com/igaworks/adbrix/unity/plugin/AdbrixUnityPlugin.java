/*
 * Static bridge methods for a Unity script to call. Each method posts one IgawAdbrix call with the
 * same arguments onto the UI thread of UnityPlayer.currentActivity. The calls therefore run later,
 * in the order they were posted, and the caller gets no result back.
 */
package com.igaworks.adbrix.unity.plugin;

import com.igaworks.adbrix.IgawAdbrix;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class AdbrixUnityPlugin extends UnityPlayerActivity {
	
	public static void firstTimeExperience(final String activityName)
	{
		// Posting returns at once. The argument is captured as a final local so the Runnable can
		// still read it when the UI thread runs it.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.firstTimeExperience(activityName);
			}
		});
	}
	
	public static void retention(final String activityName)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.retention(activityName);
			}
		});
	}
	
	public static void retention(final String activityName, final String campaignUniqueKey)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.retention(activityName, campaignUniqueKey);
			}
		});
	}
	
	public static void buy(final String activityName)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.buy(activityName);
			}
		});
	}
	
	public static void setAge(final int age)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.setAge(age);
			}
		});
	}
	
	public static void setGender(final int gender){
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				IgawAdbrix.setGender(gender);
			}
		});
	}
}
