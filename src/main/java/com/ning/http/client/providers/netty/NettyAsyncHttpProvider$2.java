/*
 * Builds the Netty channel pipeline for a plain HTTP connection of the owning provider. The
 * provider's client codec comes first, then a decompressor only when the provider config enables
 * compression, then a chunked writer for streamed bodies.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.handler.codec.http.HttpContentDecompressor;
import org.jboss.netty.handler.stream.ChunkedWriteHandler;

class NettyAsyncHttpProvider$2
  implements ChannelPipelineFactory
{
  final NettyAsyncHttpProvider this$0;

  NettyAsyncHttpProvider$2(NettyAsyncHttpProvider provider)
  {
    this.this$0 = provider;
  }

  @Override
  public ChannelPipeline getPipeline()
  {
    ChannelPipeline pipeline = Channels.pipeline();
    pipeline.addLast("httpHandler", this.this$0.createHttpClientCodec());
    if (this.this$0.config.isCompressionEnabled())
      pipeline.addLast("inflater", new HttpContentDecompressor());
    pipeline.addLast("chunkedWriter", new ChunkedWriteHandler());
    // Handlers see inbound messages in insertion order, so the provider, added last, receives them
    // already decoded and decompressed.
    pipeline.addLast("httpProcessor", this.this$0);
    return pipeline;
  }
}
