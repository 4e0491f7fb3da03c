/*
 * Defines two request parameter names and a per-instance map for collecting string query
 * parameters.
 */
package kr.mirino.phoneusage.datastore.util;

import java.util.HashMap;

public class TestPacket {

	public static final String REQ_TEST_1 = "req";
	public static final String REQ_TEST_2 = "kakao_cd";
	
	public HashMap<String, String> getParams = new HashMap<String, String>();
}
