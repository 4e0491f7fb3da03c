/*
 * Wraps one private SharedPreferences file. Its typed getters fall back to fixed defaults (false,
 * "", -1), and each setter opens an editor and commits one change at once. Every method first
 * checks that the preferences object exists, and otherwise does nothing or returns the default.
 */
package com.dorretec.android.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
	private SharedPreferences preferences = null;

	public Preferences(Context context) {
		// MODE_PRIVATE limits the file to this app; every Preferences object built from any
		// context of the app reads and writes the same stored data.
		preferences = context.getSharedPreferences("Mezzo_Preference", Context.MODE_PRIVATE);
	}

	public boolean exist(String key)
	{
		if (preferences != null)
			return preferences.contains(key);
		else
			return false;
	}

	public boolean getBoolean(String key) {
		if (preferences != null)
			return preferences.getBoolean(key, false);
		else
			return false;
	}

	public String getString(String key) {
		if (preferences != null)
			return preferences.getString(key, "");
		else
			return "";
	}

	/**
	 * Returns -1 for a missing key, so a stored -1 can be told apart from an absent key only
	 * through exist(); getFloat and getLong work the same way.
	 */
	public int getInt(String key) {
		if (preferences != null)
			return preferences.getInt(key, -1);
		else
			return -1;
	}

	public float getFloat(String key) {
		if (preferences != null)
			return preferences.getFloat(key, -1);
		else
			return -1;
	}

	public long getLong(String key) {
		if (preferences != null)
			return preferences.getLong(key, -1);
		else
			return -1;
	}

	/**
	 * Removes every key in the file, including keys not written through this class.
	 */
	public void setRemoveAllPreference() {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.clear();
			// commit() writes synchronously on the calling thread before it returns, so each
			// setter blocks until storage is updated.
			editor.commit();
		}
	}

	public void setRemoveItem(String key) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.remove(key);
			editor.commit();
		}
	}

	public void setBoolean(String key, boolean value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.putBoolean(key, value);
			editor.commit();
		}
	}

	public void setString(String key, String value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.putString(key, value);
			editor.commit();
		}
	}

	public void setInt(String key, int value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.putInt(key, value);
			editor.commit();
		}
	}

	public void setFloat(String key, float value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.putFloat(key, value);
			editor.commit();
		}
	}

	public void setLong(String key, long value) {
		if (preferences != null) {
			SharedPreferences.Editor editor = preferences.edit();
			if (editor == null) return;

			editor.putLong(key, value);
			editor.commit();
		}
	}
}
