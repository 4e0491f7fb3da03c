// Stand-in for the igaworks display-ad SDK's version (not served).
package com.igaworks.displayad.common;

public class SdkVersion {
	public static String version = "stand-in";
}
