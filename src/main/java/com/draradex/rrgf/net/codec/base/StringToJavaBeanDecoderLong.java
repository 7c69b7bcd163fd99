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
 * This variant keeps waiting. Echo replies and failed parses leave it in the pipeline, and only a
 * successful parse removes it.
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
                 // Removal runs only after onSuccessNettyThread returns normally. If parsing
                 // throws, the decoder stays for the next message.
                 channel.getPipeline().remove(this);
         } catch (OfflineReqErrorException e) {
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
