/*
 * Static logging helpers that pass messages to android.util.Log, plus hex-dump routines that print
 * byte data as rows of sixteen hex values followed by a printable-character column. Every output
 * path is gated by the constant USE_LOG, and the dumps also by HEX_LOG; with both false as set
 * here, every print and dump call returns without output. The dump overloads share one
 * row-building loop. It calls forDigit for each nibble and isInvalidCharacter for the ASCII
 * column, uses fillZerosAhead for the offset prefix of each later row, and emits each row through
 * print at DEBUG level.
 */
package com.dorretec.android.util;

import android.util.Log;

import java.nio.ByteBuffer;

public class Logger {

	/**
	 * These values match android.util.Log's priority constants, so they can be passed as log_type
	 * to the print overloads and on to Log.println.
	 */
	public static final int VERBOSE = 2;
	public static final int DEBUG = 3;
	public static final int INFO = 4;
	public static final int WARN = 5;
	public static final int ERROR = 6;
	public static final int ASSERT = 7;

	/**
	 * Master switch: when false, every print, e, w, i, d, v and printHex method returns without
	 * writing anything.
	 */
	public static final boolean USE_LOG = false;

	/**
	 * Second gate, used only by the printHex overloads; both this and USE_LOG must be true for a
	 * dump to appear.
	 */
	public static final boolean HEX_LOG = false;

	public static Logger mLogger = null;

	/**
	 * Creates the shared instance on the first call and returns that same object afterwards; every
	 * other member is static and needs no instance.
	 */
	public static Logger getInstance() {
		if (mLogger == null) {
			mLogger = new Logger();
		}

		return mLogger;
	}

	/**
	 * Returns the lowercase digit character for digit in the given radix. It returns the char 0
	 * when digit is negative or not below radix, or when radix lies outside
	 * Character.MIN_RADIX..MAX_RADIX. For example, forDigit(11, 16) gives 'b' and forDigit(16, 16)
	 * gives 0.
	 */
	public static char forDigit(int digit, int radix)
	{
		if ((digit >= radix) || (digit < 0)) {
			return 0;
		}

		if ((radix < Character.MIN_RADIX) || (radix > Character.MAX_RADIX)) {
			return 0;
		}

		return (digit < 10) ? (char)('0' + digit) : (char)('a' + digit - 10);
	}

	/**
	 * Codes below 32 and above 125 count as non-printable, so '~' (126), DEL and any char made
	 * from a negative byte show as dots in dumps.
	 */
	public static boolean isInvalidCharacter(char ch) {
		if ((ch < 32) || (ch > 125)) {
			return true;
		}

		return false;
	}

	/**
	 * Copies up to nLength bytes, starting at buffer position offset, into the front of an array
	 * sized to the buffer's capacity. It then formats array indices offset through nLength - 1.
	 */
	public static void printHex(String tag, ByteBuffer in, int offset, int nLength) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		byte[] buffer = new byte[in.capacity()];

		int pos = 0;

		if (in == null) return;

		// Moves the buffer's position; the rewind at the end sets it to zero, so the caller's
		// earlier position is not kept.
		in.position(offset);
		pos = 0;
		while ((in.remaining() > 0) && (pos < nLength)) {
			buffer[pos] = in.get();
			pos++;
		}

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;
		// nLength acts as an exclusive end index in the loop below, so length is the count of
		// bytes printed; offset 4 and nLength 20 print 16 bytes.
		length = nLength - offset;

		for(i = offset ; i < nLength ; i++) {

			// The shift sign-extends negative bytes and the mask keeps only the high nibble: byte
			// 0xAB (-85) >> 4 is -6, and -6 & 0x0F is 0xA.
			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			// Casting a negative byte gives a char at 0xFF80 or above, which isInvalidCharacter
			// rejects, so such bytes print as a dot.
			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			// Every 16th byte ends a row: the ASCII column is appended and the row is logged at
			// DEBUG. The next row then starts with the zero-padded hex index of the following
			// byte, so after i = 15 the prefix is "00000010:". The first row gets no prefix.
			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, tag, baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				// Within a row, an extra space after the 8th byte splits both columns into two
				// groups of eight.
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		// A final partial row is padded with three spaces per missing byte. If it holds fewer than
		// 8 bytes, the ASCII column gets its mid-row space here instead; for 5 leftover bytes j
		// runs 0..10 and the space is added at j = 2.
		if ((length % 16) != 0) {

			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, tag, baseTxt.toString());
		}

		// Sets the position back to zero and discards any mark.
		in.rewind();
		return;
	}

	/**
	 * Same dump as the ByteBuffer overload, preceded by a header line "paramName1 : paramName2" at
	 * log_type; the rows themselves are always logged at DEBUG.
	 */
	public static void printHex(int log_type, String tag, String paramName1, String paramName2, ByteBuffer in, int offset, int nLength) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		byte[] buffer = new byte[in.capacity()];

		int pos = 0;

		if (in == null) return;

		in.position(offset);
		pos = 0;
		while ((in.remaining() > 0) && (pos < nLength)) {
			buffer[pos] = in.get();
			pos++;
		}

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;

		length = nLength - offset;

		Logger.print(log_type, tag, paramName1 +" : " + paramName2);

		for(i = offset ; i < nLength ; i++) {

			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, tag, baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		if ((length % 16) != 0) {
			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, tag, baseTxt.toString());
		}

		in.rewind();
		return;
	}

	/**
	 * Byte-array form of the dump: indices offset through nLength - 1 are read directly, so
	 * nLength must not exceed buffer.length.
	 */
	public static void printHex(String tag, byte[] buffer, int offset, int nLength) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		// A null array logs nothing; when nLength equals offset, neither the loop nor the padding
		// runs.
		if (buffer == null) return;

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;

		length = nLength - offset;

		for(i = offset ; i < nLength ; i++) {

			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, tag, baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		if ((length % 16) != 0) {
			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, tag, baseTxt.toString());
		}
		return;
	}

	/**
	 * Byte-array dump with a header line at log_type; the rows still go out at DEBUG.
	 */
	public static void printHex(int log_type, String tag, String paramName1, String paramName2, byte[] buffer, int offset, int nLength) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		if (buffer == null) return;

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;

		length = nLength - offset;

		Logger.print(log_type, tag, paramName1 +" : " + paramName2);

		for(i = offset ; i < nLength ; i++) {

			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, tag, baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		if ((length % 16) != 0) {
			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, tag, baseTxt.toString());
		}
		return;
	}

	/**
	 * Dumps the whole array after a header at log_type that gives paramName and the array length.
	 */
	public static void printHex(int log_type, String tag, String paramName, byte[] buffer) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		if (buffer == null) return;

		int offset = 0;
		int nLength = buffer.length;

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;

		length = nLength - offset;

		Logger.print(log_type, tag, paramName +" length : " + nLength);

		for(i = offset ; i < nLength ; i++) {

			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, tag, baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		if ((length % 16) != 0) {
			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, tag, baseTxt.toString());
		}

		return;
	}

	/**
	 * Dumps the whole array under the fixed tag "Util", with no header.
	 */
	public static void printHex(byte[] buffer) {
		if (USE_LOG == false) return;
		if (HEX_LOG == false) return;

		if (buffer == null) return;

		int offset = 0;
		int nLength = buffer.length;

		StringBuffer baseTxt = new StringBuffer();
		StringBuffer asciiTxt = new StringBuffer();
		int	length = 0;
		int i = 0;

		length = nLength - offset;

		for(i = offset ; i < nLength ; i++) {

			baseTxt.append(forDigit((buffer[i] >> 4) & 0x0F, 16));
			baseTxt.append(forDigit(buffer[i] & 0x0F, 16));
			baseTxt.append(" ");

			if (isInvalidCharacter((char)buffer[i]) == false) {
				asciiTxt.append((char)buffer[i]);
			} else {
				asciiTxt.append(".");
			}

			if ((((i - offset) + 1) % 16) == 0) {
				baseTxt.append(" ");
				baseTxt.append(asciiTxt);

				Logger.print(Logger.DEBUG, "Util", baseTxt.toString());
				baseTxt = new StringBuffer();
				asciiTxt = new StringBuffer();

				baseTxt.append(fillZerosAhead(Integer.toHexString(i + 1), 8));
				baseTxt.append(":");

			} else {
				if ((((i - offset) + 1) % 8) == 0) {
					baseTxt.append(" ");
					asciiTxt.append(" ");
				}
			}
		}

		if ((length % 16) != 0) {
			baseTxt.append(" ");

			for(int j = 0 ; j < (16 - (length  % 16)) ; j++) {
				baseTxt.append("   ");
				if (((length % 16) + j + 1) == 8){
					asciiTxt.append(" ");
				}
			}

			baseTxt.append(asciiTxt);

			Logger.print(Logger.DEBUG, "Util", baseTxt.toString());
		}
		return;
	}

	/**
	 * Left-pads value with '0' to exactly length characters, so ("1f", 8) gives "0000001f". A
	 * value already longer is returned unchanged, and a null value throws on value.length().
	 */
	public static String fillZerosAhead(String value, int length){
		String result = value;

		if (value.length() <= length) {
			char[] src = value.toCharArray();
			char[] tmp = new char[length];

			int nCnt = 0;
			int nCnt1 = 0;

			for(nCnt  = 0 ; nCnt < (length - value.length()) ; nCnt++) {
				tmp[nCnt] = '0';
			}

			for(nCnt1 = 0 ; nCnt1 < value.length() ; nCnt1++) {
				// nCnt carries on from where the padding loop stopped, so the copied characters
				// land right after the zeros.
				tmp[nCnt] = src[nCnt1];
				nCnt++;
			}

			result = new String(tmp);
		}
		return result;
	}

	/**
	 * Logs at ASSERT priority under the tag "SDK".
	 */
	public static void print(String msg) {
		if (USE_LOG) {
			Log.println(Log.ASSERT, "SDK", msg);
		}
	}

	/**
	 * Uses the tag "SDK" with the caller's priority; here the priority comes after the message,
	 * unlike print(int, String, String).
	 */
	public static void print(String msg, int log_type) {
		if (USE_LOG) {
			Log.println(log_type, "SDK", msg);
		}
	}

	public static void print(String tag, String msg) {
		if (USE_LOG) {
			Log.println(Log.ASSERT, tag, msg);
		}
	}

	public static void print(int log_type, String tag, String msg) {
		if (USE_LOG) {
			Log.println(log_type, tag, msg);
		}
	}

	/**
	 * Joins msg and msg_param with one space and logs the result at ASSERT priority.
	 */
	public static void print(String tag, String msg, String msg_param) {
		if (USE_LOG) {
			Log.println(Log.ASSERT, tag, msg +" " + msg_param);
		}
	}

	public static void print(int log_type, String tag, String msg, String msg_param) {
		if (USE_LOG) {
			Log.println(log_type, tag, msg + " " + msg_param);
		}
	}

	/**
	 * This method and the four below call the matching android.util.Log level method with the
	 * fixed tag "SDK", again only when USE_LOG is set.
	 */
	public static void e(String msg) {
		if (USE_LOG) {
			android.util.Log.e("SDK", msg);
		}
	}
	public static void w(String msg) {
		if (USE_LOG) {
			android.util.Log.w("SDK", msg);
		}
	}
	public static void i(String msg) {
		if (USE_LOG) {
			android.util.Log.i("SDK", msg);
		}
	}
	public static void d(String msg) {
		if (USE_LOG) {
			android.util.Log.d("SDK", msg);
		}
	}
	public static void v(String msg) {
		if (USE_LOG) {
			android.util.Log.v("SDK", msg);
		}
	}
}
