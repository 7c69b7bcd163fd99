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

/**
 * This variant skips the module's echo replies and keeps waiting. Any other reply ends it: the
 * parsed bean or the parse error goes to the listener, and the decoder leaves the pipeline.
 */
public abstract class StringToJavaBeanDecoderLong<T> extends StringDecoder implements DecoderInterface{
	
    NettyResponseListener<T> nettyResponseListener;
	
	protected abstract T parseToJavaBean(String response) throws OfflineReqErrorException;
	
	public StringToJavaBeanDecoderLong(NettyResponseListener<T> nettyResponseListener){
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
         String ret = (String) super.decode(ctx, channel, msg);
         // module echo replies are skipped; keep waiting for the real response
         if (ret != null && (ret.equals("HF-A11ASSISTHREAD") || ret.equals("WIFIKIT-214028-READ"))) {
 			return ret;
 		}
         try {
         	nettyResponseListener.onSuccessNettyThread(parseToJavaBean(ret));
                 channel.getPipeline().remove(this);
         } catch (OfflineReqErrorException e) {
                 // The idle handler left on this reply, so no timeout follows: the error is the
                 // answer.
                 nettyResponseListener.onExceptionNettyThread(e);
                 channel.getPipeline().remove(this);
         } 
         return ret;
    }
	
    @Override
    public void handleUpstream(ChannelHandlerContext ctx, ChannelEvent evt) throws Exception {
    	// Timeouts are handled here and drop the idle handler, while other errors also go
    	// upstream. In both cases the listener is told before this decoder is removed.
    	if (evt instanceof DefaultExceptionEvent) {
			DefaultExceptionEvent e = (DefaultExceptionEvent) evt;
			try {
				if (e.getCause() instanceof SocketTimeoutException) {
					ChannelHandler channelHandlerIdle = ctx
							.getChannel()
							.getPipeline()
							.get("udpIdleStateHandler");
					if (channelHandlerIdle != null) {
						ctx.getChannel().getPipeline()
								.remove("udpIdleStateHandler");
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
