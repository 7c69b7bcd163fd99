/*
 * Idle-timeout handler for one UDP request and its reply. It ignores the module's echo replies and
 * forwards the first other reply after taking itself out of the pipeline. A reader-idle period
 * becomes a SocketTimeoutException sent upstream to the decoder.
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

public class UdpIdleStateHandler extends IdleStateHandler {

	public UdpIdleStateHandler(Timer timer, long readerIdleTime, long writerIdleTime, long allIdleTime, TimeUnit unit) {
        super(timer, readerIdleTime, writerIdleTime, allIdleTime, unit);
    }

    @Override
    public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) throws Exception {
        ChannelBuffer bufferr = (BigEndianHeapChannelBuffer)e.getMessage();
    	// The whole backing array is decoded with the platform default charset.
    	String msg = new String(bufferr.array());
		// module echo replies are dropped; the idle timer keeps running
		if(msg.equals("HF-A11ASSISTHREAD") || msg.equals("WIFIKIT-214028-READ")){
			return;
		}else{
			// Removing itself first stops its idle timer, so no timeout follows an answered
			// request; the message is still passed on through this context.
			ctx.getChannel().getPipeline().remove(this);
			super.messageReceived(ctx, e);
		}
		
    }
    
    @Override
    protected void channelIdle(ChannelHandlerContext ctx, IdleState state, long lastActivityTimeMillis) throws Exception {
        if (state == IdleState.READER_IDLE) {
            Channels.fireExceptionCaught(ctx, new SocketTimeoutException());
            // The decoder may already have removed the handler while handling the timeout, so the
            // name is looked up again; removing a missing name would throw.
            ChannelHandler channelHandlerIdle =
                ctx.getChannel().getPipeline().get("udpIdleStateHandler");
            if (channelHandlerIdle != null) {
                ctx.getChannel().getPipeline().remove("udpIdleStateHandler");
            }
        }

    }
}
