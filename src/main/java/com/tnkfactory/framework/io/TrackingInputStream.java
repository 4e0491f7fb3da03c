/*
 * Input stream wrapper that reports each read to a ReadListener. A single-byte read returns the
 * listener's value rather than the raw byte, and it passes the end-of-stream -1 along too.
 */
package com.tnkfactory.framework.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class TrackingInputStream extends FilterInputStream
{
  private ReadListener listener = null;

  public TrackingInputStream(InputStream stream, ReadListener readListener)
  {
    super(stream);
    this.listener = readListener;
  }

  @Override
  public final int read()
    throws IOException
  {
    int value = super.read();
    return this.listener.onByteRead(value);
  }

  @Override
  public final int read(byte[] buffer, int offset, int length)
    throws IOException
  {
    int count = super.read(buffer, offset, length);
    // Zero or -1 counts are not reported, so the listener only ever sees ranges that actually hold
    // data.
    if (count > 0)
      this.listener.onBytesRead(buffer, offset, count);
    return count;
  }
}
