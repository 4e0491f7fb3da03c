/*
 * Reads a network interface's transmitted or received byte counter from the first line of its file
 * under /sys/class/net. It returns -1 when that file can't be opened or read, or when its first
 * line is missing or not a number.
 */
package kr.mirino.phoneusage;

import java.io.File;
import java.io.RandomAccessFile;

public class NetStats {

	private static long readCounter(String filePath) {
		String path = "/sys/class/net/" + filePath;
		long result = -1;
		RandomAccessFile reader;
		try {
			reader = new RandomAccessFile(new File(path), "r");
			Long value = Long.valueOf(reader.readLine());
			reader.close();
			result = value;
		} catch (Exception e) {
		}
		return result;
	}

	public static long getTxBytes(String intface) {
		return readCounter(intface + "/statistics/tx_bytes");
	}

	public static long getRxBytes(String intface) {
		return readCounter(intface + "/statistics/rx_bytes");
	}
}
