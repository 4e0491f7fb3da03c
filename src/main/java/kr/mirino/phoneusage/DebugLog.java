/*
 * Debug hooks that are switched off: isDebug always reports false, and writeData and removeFile do
 * nothing.
 */
package kr.mirino.phoneusage;

import android.os.Environment;

public class DebugLog {
	private static final String dumpFilePath = Environment.getExternalStorageDirectory() + "/iconnect/dump.txt";

	public static boolean isDebug() {
		return false;
	}

	public static void writeData(String str) {
	}

	public static void removeFile() {
	}
}
