/*
 * Callable bound to a response future that drains the current channel and then issues a follow-up
 * request on that same future.
 */
package com.ning.http.client.providers.netty;

import org.jboss.netty.channel.ChannelHandlerContext;

import com.ning.http.client.FluentCaseInsensitiveStringsMap;
import com.ning.http.client.Realm;
import com.ning.http.client.RequestBuilder;

class NettyAsyncHttpProvider$HttpProtocol$1 extends NettyAsyncHttpProvider.AsyncCallable
{
  final NettyAsyncHttpProvider.HttpProtocol this$1;
  final ChannelHandlerContext val$ctx;
  final NettyResponseFuture val$future;
  final RequestBuilder val$builder;
  final FluentCaseInsensitiveStringsMap val$headers;
  final Realm val$realm;

  NettyAsyncHttpProvider$HttpProtocol$1(NettyAsyncHttpProvider.HttpProtocol protocol, NettyResponseFuture callableFuture, ChannelHandlerContext ctx, NettyResponseFuture responseFuture, RequestBuilder builder, FluentCaseInsensitiveStringsMap headers, Realm realm)
  {
    // AsyncCallable is an inner type of the provider, so it is constructed against the protocol's
    // provider.
    protocol.this$0.super(callableFuture);
    this.this$1 = protocol;
    this.val$ctx = ctx;
    this.val$future = responseFuture;
    this.val$builder = builder;
    this.val$headers = headers;
    this.val$realm = realm;
  }

  @Override
  public Object call()
  {
    // Draining runs before the next request is sent. The new request is the captured builder with
    // the captured headers and realm applied, reached through the protocol's provider.
    this.this$1.this$0.drainChannel(this.val$ctx, this.val$future);
    this.this$1.this$0.nextRequest(this.val$builder.setHeaders(this.val$headers).setRealm(this.val$realm).build(), this.val$future);
    return null;
  }
}
