/*
 * Wraps a payload with a type name and converts both to and from JSON with Gson. toString writes
 * the packet as an object with type and data fields. toPacket reads them back, vets the type name
 * through resolvePacketClass before loading the class, and decodes data as that class.
 */
package com.telredex.packet.pts;

import org.apache.commons.io.IOUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;

public class Packet<T> {
	private String type;
	private T data;

	/**
	 * Data must be non-null, because its runtime class name is read to become the type.
	 */
	public Packet(T data) {
		this.type = data.getClass().getName();
		this.data = data;
	}

	public Packet(String type, T data) {
		this.type = type;
		this.data = data;
	}

	public T getData() {
		return this.data;
	}

	public String getType() {
		return this.type;
	}

	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static Packet<?> toPacket(String jsonData) throws ClassNotFoundException {
		Gson gson = new Gson();
		JsonParser parser = new JsonParser();
		JsonObject o = parser.parse(jsonData).getAsJsonObject();
		String type = o.get("type").getAsString();
		Object data = gson.fromJson(o.get("data"), resolvePacketClass(type));
		// The packet is rebuilt through the one-argument constructor. Its type is therefore the
		// decoded object's class name, not the string read from the JSON.
		return new Packet(data);
	}

	private static Class<?> resolvePacketClass(String type) throws ClassNotFoundException {
		String own = Packet.class.getName();
		String prefix = own.substring(0, own.lastIndexOf('.') + 1);
		// Only classes directly in this package, arrays of them and String[] pass.
		// "com.telredex.packet.pts.Result$Result_Cover_Info" and "[Lcom.telredex.packet.pts.ThemeItem;"
		// are accepted, but "com.telredex.packet.pts.sub.X" has a further dot and is rejected.
		if ("[Ljava.lang.String;".equals(type)) {
			// This case is checked first because java.lang.String lies outside this package's
			// prefix and would otherwise be rejected.
			return String[].class;
		}
		String element = type != null && type.startsWith("[L") && type.endsWith(";") ? type.substring(2, type.length() - 1) : type;
		if (element == null || !element.startsWith(prefix) || element.indexOf('.', prefix.length()) >= 0) {
			throw new ClassNotFoundException(type);
		}
		// The class is loaded without running its static initializers.
		return Class.forName(type, false, Packet.class.getClassLoader());
	}

	public static Packet<?> toPacket(Reader jsonData) throws IOException, ClassNotFoundException {
		return toPacket(IOUtils.toString(jsonData));
	}
}
