package com.tnkfactory.framework.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingInputStreamTest {

	@Test
	public void theListenerSeesEachByteAndBlockAndItsByteIsWhatTheReaderGets() throws Exception {
		List<String> seen = new ArrayList<>();
		TrackingInputStream in = new TrackingInputStream(new ByteArrayInputStream(new byte[] { 1, 2, 3, 4, 5 }),
				new ReadListener() {
					public int onByteRead(int value) {
						seen.add("byte " + value);
						return value < 0 ? value : value + 10;
					}

					public void onBytesRead(byte[] buffer, int offset, int count) {
						seen.add("block " + offset + "+" + count + " from " + buffer[offset]);
					}
				});
		assertEquals(11, in.read());
		byte[] buffer = new byte[8];
		assertEquals(3, in.read(buffer, 2, 3));
		assertArrayEquals(new byte[] { 0, 0, 2, 3, 4, 0, 0, 0 }, buffer);
		assertEquals(15, in.read());
		assertEquals(-1, in.read());
		assertEquals(-1, in.read(buffer, 0, 8));
		assertEquals(List.of("byte 1", "block 2+3 from 2", "byte 5", "byte -1"), seen);
	}
}
