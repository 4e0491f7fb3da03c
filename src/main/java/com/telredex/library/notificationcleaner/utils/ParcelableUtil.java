/*
 * Converts a Parcelable to raw Parcel bytes and back. marshall writes the object into an obtained
 * Parcel and returns its bytes, or null if anything throws. unmarshall loads bytes into a Parcel
 * rewound to position 0; the generic overload then rebuilds the object through its Creator and
 * recycles the Parcel.
 */
package com.telredex.library.notificationcleaner.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;

public class ParcelableUtil {

	public static byte[] marshall(Parcelable parceable) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			Parcel parcel = Parcel.obtain();
			// Flag 0 writes no special flags.
			parceable.writeToParcel(parcel, 0);
			parcel.setDataPosition(0);
			out.write(parcel.marshall());
			parcel.marshall();
			parcel.recycle();
			return out.toByteArray();
		} catch (Exception e) {
			return null;
		} finally {
			try {
				out.close();
			} catch (Exception e) {
				
			}
		}
	}

	/**
	 * The caller owns the returned Parcel and should recycle it.
	 */
	public static Parcel unmarshall(byte[] bytes) {
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		parcel.setDataPosition(0);
		return parcel;
	}

	/**
	 * Reading starts at position 0 because the single-argument unmarshall rewinds first.
	 */
	public static <T> T unmarshall(byte[] bytes, Parcelable.Creator<T> creator) {
		Parcel parcel = unmarshall(bytes);
		T result = creator.createFromParcel(parcel);
		parcel.recycle();
		return result;
	}
}
