package com.google.ads.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppIdMessageTest {

	@Test
	public void appIdSurvivesWritingAndReadingAndClearEmptiesIt() throws Exception {
		a_2.a_3 message = new a_2.a_3();
		message.appId = "demo.galmoori.datausage";
		byte[] bytes = MessageNano.toByteArray(message);
		assertEquals(10, bytes[0]);
		assertEquals("demo.galmoori.datausage", a_2.a_3.parseFrom(bytes).appId);

		// field 2 (a varint) is skipped; an empty appId is not written at all
		byte[] withUnknown = new byte[bytes.length + 2];
		withUnknown[0] = 16;
		withUnknown[1] = 5;
		System.arraycopy(bytes, 0, withUnknown, 2, bytes.length);
		assertEquals("demo.galmoori.datausage", a_2.a_3.parseFrom(withUnknown).appId);
		assertArrayEquals(new byte[0], MessageNano.toByteArray(message.clear()));
		assertEquals("", message.appId);
	}
}
