/*
 * Turns the next incoming message into a string, lets a subclass parse it into a bean, and reports
 * the bean or the parse error to the listener on the Netty thread. It then takes itself out of the
 * pipeline. Exception events end it the same way. A read timeout also removes the handler named
 * udpIdleStateHandler if it is still present, and the cause of every exception event goes to the
 * listener's exception callback.
 */
package com.draradex.rrgf.net.codec.base;

import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;

import java.net.SocketTimeoutException;

import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelEvent;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.DefaultExceptionEvent;
import org.jboss.netty.handler.codec.string.StringDecoder;

public abstract class StringToJavaBeanDecoder<T> extends StringDecoder implements DecoderInterface {

    NettyResponseListener<T> nettyResponseListener;

    /**
     * Subclasses throw OfflineReqErrorException to send a failure to onExceptionNettyThread; any
     * other exception leaves decode uncaught, though the decoder is still removed.
     */
    protected abstract T parseToJavaBean(String response) throws OfflineReqErrorException;

    public StringToJavaBeanDecoder(NettyResponseListener<T> nettyResponseListener) {
        super();

        this.nettyResponseListener = nettyResponseListener;
    }

    @Override
    public NettyResponseListener<T> getNettyResponseListener() {
        return nettyResponseListener;
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, Channel channel,
            Object msg) throws Exception {
        // StringDecoder turns a ChannelBuffer into text; the cast assumes the message reaching
        // here is one.
        String ret = (String) super.decode(ctx, channel, msg);
        try {
            nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
        } catch (OfflineReqErrorException e) {
            nettyResponseListener.onExceptionNettyThread(e);
        } finally {
            // one-shot decoder: leave the pipeline after the first response
            channel.getPipeline().remove(this);
        }
        return ret;
    }

    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
        if (evt instanceof DefaultExceptionEvent) {
            DefaultExceptionEvent e = (DefaultExceptionEvent) evt;
            try {
                // A timeout is consumed here and not sent further; any other exception travels on
                // to later handlers before the listener is told.
                if (e.getCause() instanceof SocketTimeoutException) {
                    ChannelHandler channelHandlerIdle = ctx.getChannel().getPipeline().get("udpIdleStateHandler");
                    if (channelHandlerIdle != null) {
                        ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
                    }
                } else {
                    super.handleUpstream(ctx, evt);
                }
                nettyResponseListener.onExceptionNettyThread(e.getCause());
            } finally {
                ctx.getChannel().getPipeline().remove(this);
            }
        } else {
            super.handleUpstream(ctx, evt);
        }
    }

}
