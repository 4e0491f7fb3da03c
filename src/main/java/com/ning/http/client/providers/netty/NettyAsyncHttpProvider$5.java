/*
 * Builds the pipeline for a WebSocket connection over TLS: an SslHandler from the provider's
 * engine, then the HTTPS client codec, then the provider as wsProcessor.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.ssl.SslHandler;

class NettyAsyncHttpProvider$5
  implements ChannelPipelineFactory
{
  final NettyAsyncHttpProvider this$0;
  final NettyConnectListener val$listener;

  NettyAsyncHttpProvider$5(NettyAsyncHttpProvider provider, NettyConnectListener listener)
  {
    this.this$0 = provider;
    this.val$listener = listener;
  }

  @Override
  public ChannelPipeline getPipeline()
  {
    ChannelPipeline pipeline = Channels.pipeline();
    try
    {
      pipeline.addLast("sslHandler", new SslHandler(this.this$0.createSSLEngine()));
    }
    catch (Throwable e)
    {
      // On a failed engine, the connect listener's future is aborted with the error, and the
      // pipeline continues without an sslHandler.
      this.this$0.abort(this.val$listener.future(), e);
    }
    pipeline.addLast("httpHandler", this.this$0.createHttpsClientCodec());
    pipeline.addLast("wsProcessor", this.this$0);
    return pipeline;
  }
}
