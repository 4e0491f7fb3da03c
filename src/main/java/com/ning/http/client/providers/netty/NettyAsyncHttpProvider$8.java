/*
 * Draining task for a channel whose response has finished. It returns the channel to the
 * provider's connection pool under the future's pool key, or otherwise calls finishChannel.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelHandlerContext;

class NettyAsyncHttpProvider$8 extends NettyAsyncHttpProvider.AsyncCallable
{
  final NettyAsyncHttpProvider this$0;
  final NettyResponseFuture val$future;
  final ChannelHandlerContext val$ctx;

  NettyAsyncHttpProvider$8(NettyAsyncHttpProvider provider, NettyResponseFuture callableFuture, NettyResponseFuture responseFuture, ChannelHandlerContext ctx)
  {
    provider.super(callableFuture);
    this.this$0 = provider;
    this.val$future = responseFuture;
    this.val$ctx = ctx;
  }

  @Override
  public Object call()
  {
    // Short-circuit order: a non keep-alive future or an unreadable channel skips offer entirely.
    // Only when both pass is the pool asked, and a refused offer also finishes the channel.
    if ((!this.val$future.getKeepAlive()) || (!this.val$ctx.getChannel().isReadable()) || (!this.this$0.connectionsPool.offer(this.this$0.getPoolKey(this.val$future), this.val$ctx.getChannel())))
      this.this$0.finishChannel(this.val$ctx);
    return null;
  }

  @Override
  public String toString()
  {
    return String.format("Draining task for channel %s", new Object[] { this.val$ctx.getChannel() });
  }
}
