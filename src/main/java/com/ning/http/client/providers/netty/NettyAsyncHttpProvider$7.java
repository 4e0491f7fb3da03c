/*
 * Progress listener for a request whose body is a Body. When the write completes it closes that
 * body and then runs ProgressListener's normal completion handling.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelFuture;

import com.ning.http.client.AsyncHandler;
import com.ning.http.client.Body;

import java.io.IOException;

class NettyAsyncHttpProvider$7 extends NettyAsyncHttpProvider.ProgressListener
{
  final NettyAsyncHttpProvider this$0;
  final Body val$body;

  NettyAsyncHttpProvider$7(NettyAsyncHttpProvider provider, boolean flag, AsyncHandler handler, NettyResponseFuture future, Body body)
  {
    provider.super(flag, handler, future);
    this.this$0 = provider;
    this.val$body = body;
  }

  @Override
  public void operationComplete(ChannelFuture channelFuture)
  {
    try
    {
      // An IOException from close is only logged, so completion is still passed to super.
      this.val$body.close();
    }
    catch (IOException e)
    {
      NettyAsyncHttpProvider.log.warn("Failed to close request body: {}", e.getMessage(), e);
    }
    super.operationComplete(channelFuture);
  }
}
