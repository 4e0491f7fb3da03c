/*
 * Builds the pipeline for an HTTPS connection. An SslHandler around an engine from the provider
 * goes first so encryption sits below the HTTPS codec, followed by the optional decompressor, the
 * chunked writer and the provider as httpProcessor.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.http.HttpContentDecompressor;
import org.jboss.netty.handler.ssl.SslHandler;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

class NettyAsyncHttpProvider$4
  implements ChannelPipelineFactory
{
  final NettyAsyncHttpProvider this$0;
  final NettyConnectListener val$listener;

  NettyAsyncHttpProvider$4(NettyAsyncHttpProvider provider, NettyConnectListener listener)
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
      // Any Throwable from engine creation aborts the future held by the connect listener given at
      // construction; the remaining handlers are still added and the pipeline is returned.
      this.this$0.abort(this.val$listener.future(), e);
    }
    pipeline.addLast("httpHandler", this.this$0.createHttpsClientCodec());
    if (this.this$0.config.isCompressionEnabled())
      pipeline.addLast("inflater", new HttpContentDecompressor());
    pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());
    pipeline.addLast("httpProcessor", this.this$0);
    return pipeline;
  }
}
