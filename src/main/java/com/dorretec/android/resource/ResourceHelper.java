package com.dorretec.android.resource;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Reads the host app's styleable arrays and attribute indexes by name, since the SDK is built
 * without the app's R class.
 */
public class ResourceHelper {
	private final String packageName;

	/** An empty package name means the context's own package. */
	public ResourceHelper(String packageName, Context context) {
		this.packageName = "".equals(packageName) ? context.getPackageName() : packageName;
	}

	private Object getStyleable(String name) throws Exception {
		Field field = Class.forName(packageName + ".R$styleable").getField(name);
		return field.get(null);
	}

	/** The styleable's attribute array, or an empty one when the app has none. */
	public int[] getStyleableArray(String styleable) {
		try {
			return (int[]) getStyleable(styleable);
		} catch (Exception e) {
			return new int[0];
		}
	}

	/** The index of attr in the styleable's array (R.styleable.styleable_attr), or -1. */
	public int getStyleableId(String styleable, String attr) {
		try {
			return (Integer) getStyleable(styleable + "_" + attr);
		} catch (Exception e) {
			return -1;
		}
	}
}
