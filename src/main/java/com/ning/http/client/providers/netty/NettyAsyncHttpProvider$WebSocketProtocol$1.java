/*
 * Mutable HttpChunk holder. isLast always returns false, so it is never taken as the final chunk;
 * its content is null until setContent is called.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.handler.codec.http.HttpChunk;

class NettyAsyncHttpProvider$WebSocketProtocol$1
  implements HttpChunk
{
  private ChannelBuffer content;
  final NettyAsyncHttpProvider.WebSocketProtocol this$1;

  NettyAsyncHttpProvider$WebSocketProtocol$1(NettyAsyncHttpProvider.WebSocketProtocol protocol)
  {
    this.this$1 = protocol;
  }

  @Override
  public boolean isLast()
  {
    return false;
  }

  @Override
  public ChannelBuffer getContent()
  {
    return this.content;
  }

  @Override
  public void setContent(ChannelBuffer buffer)
  {
    this.content = buffer;
  }
}
