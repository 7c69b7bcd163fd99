/*
 * Same idle-timeout scheme as UdpIdleStateHandler, but a reply is passed on only when its text
 * contains the given key; anything else is dropped without resetting the reader-idle clock.
 */
package com.draradex.rrgf.net.handler;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.buffer.BigEndianHeapChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.channel.ChannelHandler;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.handler.timeout.IdleState;
import org.jboss.netty.handler.timeout.IdleStateHandler;
import org.jboss.netty.util.Timer;

public class UdpIdleStateWithKeyHandler extends IdleStateHandler{

	/**
	 * Must be non-null, since String.contains throws NullPointerException on null. Example: with
	 * key "OK", "+OK=1" is passed on and "ERR" is dropped.
	 */
	private String key;
	public UdpIdleStateWithKeyHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit, String key) {
		super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
		this.key = key;
	}
	
	 @Override
	 protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
    
        if (state == IdleState.READER_IDLE) {
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            // Looked up by the name udpIdleStateHandler, the name the decoders also remove, and
            // removed only when still present, since the decoder may have taken it out already.
            ChannelHandler channelHandlerIdle =
                ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (channelHandlerIdle != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }

    }
	 
	 @Override
	public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
		 ChannelBuffer bufferr = (BigEndianHeapChannelBuffer)e.getMessage();
		 String msg = new String(bufferr.array());
			// only messages containing the key are passed on
			if(msg != null && msg.contains(key)){
				ctx.getChannel().getPipeline().remove(this);
				super.messageReceived(ctx, e);
			}else{
				return;
			}
	}
}
