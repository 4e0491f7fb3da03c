package com.tnkfactory.framework.io;

/**
 * Told of what a TrackingInputStream reads: each single byte (the value returned is what the
 * reader gets, -1 included) and each block of bytes read into a buffer.
 */
public interface ReadListener
{
  int onByteRead(int value);

  void onBytesRead(byte[] buffer, int offset, int count);
}
