/*
 * Progress listener for a request whose body is a RandomAccessFile. When the write completes it
 * closes the file and then runs ProgressListener's normal completion handling.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelFuture;

import com.ning.http.client.AsyncHandler;

import java.io.IOException;
import java.io.RandomAccessFile;

class NettyAsyncHttpProvider$6 extends NettyAsyncHttpProvider.ProgressListener
{
  final NettyAsyncHttpProvider this$0;
  final RandomAccessFile val$raf;

  NettyAsyncHttpProvider$6(NettyAsyncHttpProvider provider, boolean flag, AsyncHandler handler, NettyResponseFuture future, RandomAccessFile file)
  {
    provider.super(flag, handler, future);
    this.this$0 = provider;
    this.val$raf = file;
  }

  @Override
  public void operationComplete(ChannelFuture channelFuture)
  {
    try
    {
      // A failed close is only logged, so super.operationComplete is still reached either way.
      this.val$raf.close();
    }
    catch (IOException e)
    {
      NettyAsyncHttpProvider.log.warn("Failed to close request body: {}", e.getMessage(), e);
    }
    super.operationComplete(channelFuture);
  }
}
