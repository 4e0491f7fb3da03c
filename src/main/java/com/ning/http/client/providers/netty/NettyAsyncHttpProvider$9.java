/*
 * Like the draining task keyed by the future, but it uses the keep-alive flag and pool key
 * captured at construction rather than reading them from a future when it runs.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelHandlerContext;

class NettyAsyncHttpProvider$9 extends NettyAsyncHttpProvider.AsyncCallable
{
  final NettyAsyncHttpProvider this$0;
  final boolean val$initialConnectionKeepAlive;
  final ChannelHandlerContext val$ctx;
  final String val$initialPoolKey;

  NettyAsyncHttpProvider$9(NettyAsyncHttpProvider provider, NettyResponseFuture future, boolean keepAlive, ChannelHandlerContext ctx, String poolKey)
  {
    provider.super(future);
    this.this$0 = provider;
    this.val$initialConnectionKeepAlive = keepAlive;
    this.val$ctx = ctx;
    this.val$initialPoolKey = poolKey;
  }

  @Override
  public Object call()
  {
    // The channel is pooled only if it was keep-alive, is still readable and the pool accepts it
    // under the initial key; any failed check finishes the channel.
    if ((!this.val$initialConnectionKeepAlive) || (!this.val$ctx.getChannel().isReadable()) || (!this.this$0.connectionsPool.offer(this.val$initialPoolKey, this.val$ctx.getChannel())))
      this.this$0.finishChannel(this.val$ctx);
    return null;
  }
}
