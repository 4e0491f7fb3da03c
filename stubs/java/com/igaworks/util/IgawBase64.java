// Replacement for the igaworks SDK's Base64 helper (not served): Base64 of the UTF-8 bytes.
package com.igaworks.util;

import java.nio.charset.StandardCharsets;

public class IgawBase64 {
	public static String encodeString(String s) {
		return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}
}
