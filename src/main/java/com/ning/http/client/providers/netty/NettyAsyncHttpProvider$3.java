/*
 * Builds a pipeline holding just the provider's HTTP client codec and the provider itself,
 * registered as wsProcessor. Unlike the HTTP pipeline, it adds no decompressor and no chunked
 * writer.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;

class NettyAsyncHttpProvider$3
  implements ChannelPipelineFactory
{
  final NettyAsyncHttpProvider this$0;

  NettyAsyncHttpProvider$3(NettyAsyncHttpProvider provider)
  {
    this.this$0 = provider;
  }

  @Override
  public ChannelPipeline getPipeline()
  {
    ChannelPipeline pipeline = Channels.pipeline();
    pipeline.addLast("httpHandler", this.this$0.createHttpClientCodec());
    pipeline.addLast("wsProcessor", this.this$0);
    return pipeline;
  }
}
