/*
 * Holds at most one Netty 3 client channel to a device at an IP and port. open starts a background
 * connect that first closes any previous channel, blocks until the connect resolves, then runs the
 * caller's callback on the UI thread. Received bytes and channel failures reach the Listener from
 * Netty's I/O threads, and a failed connect reaches it from the background thread. The volatile
 * channel field is shared by the calling, background and I/O threads.
 */
package com.draradex.rrgf.net.netty;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.jboss.netty.bootstrap.ClientBootstrap;
import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelHandlerContext;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.ChannelStateEvent;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.ExceptionEvent;
import org.jboss.netty.channel.MessageEvent;
import org.jboss.netty.channel.SimpleChannelUpstreamHandler;
import org.jboss.netty.channel.socket.nio.NioClientSocketChannelFactory;

import java.util.concurrent.Executors;

/**
 * The TCP link to a data logger for local control (netty 3): connect, send bytes, hear what comes
 * back. One link at a time; connecting again closes the old one.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TcpManager {

    /** What the link hears: received bytes, or that it failed or closed. */
    public interface Listener {
        /**
         * Each call gets a new array holding the bytes of one read; nothing frames them, so one
         * reply may be split across calls or share a call with another.
         */
        void onReceived(byte[] data);

        /**
         * Called for a failed connect, an exception on the channel, or the current channel
         * closing; a close started by close() or by a new connect is not reported.
         */
        void onFailed(Throwable e);
    }

    private ClientBootstrap bootstrap;
    /**
     * Null whenever no link is held; it is cleared before closing so the closed event can tell a
     * deliberate close from a lost link.
     */
    private volatile Channel channel;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return channel != null && channel.isConnected();
    }

    /** Starts connecting in the background; once connected runs onConnected on the UI thread. */
    public void open(String ip, int port, Runnable onConnected) {
        // connect is @Background, so AndroidAnnotations runs it on a worker thread and open
        // returns at once.
        connect(ip, port, onConnected);
    }

    /** Connects (blocking, up to 5 s); once connected runs runnable on the UI thread. */
    @Background
    void connect(String ip, int port, Runnable runnable) {
        // Dropping the old channel first keeps its closed event from matching channel and reaching
        // the listener.
        close();
        // Built once and reused for every later connect, together with its two thread pools.
        if (bootstrap == null) {
            bootstrap = new ClientBootstrap(new NioClientSocketChannelFactory(
                    Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
            // Bounds how long awaitUninterruptibly below can block.
            bootstrap.setOption("connectTimeoutMillis", 5000);
            bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
                @Override
                public ChannelPipeline getPipeline() {
                    return Channels.pipeline(new SimpleChannelUpstreamHandler() {
                        @Override
                        public void messageReceived(ChannelHandlerContext ctx, MessageEvent e) {
                            // With no decoder in the pipeline, each message is the raw
                            // ChannelBuffer that was read.
                            ChannelBuffer buf = (ChannelBuffer) e.getMessage();
                            byte[] data = new byte[buf.readableBytes()];
                            buf.readBytes(data);
                            if (listener != null) {
                                listener.onReceived(data);
                            }
                        }

                        @Override
                        public void exceptionCaught(ChannelHandlerContext ctx, ExceptionEvent e) {
                            fail(e.getCause());
                        }

                        @Override
                        public void channelClosed(ChannelHandlerContext ctx, ChannelStateEvent e) {
                            if (ctx.getChannel() == channel) {
                                fail(new java.nio.channels.ClosedChannelException());
                            }
                        }
                    });
                }
            });
        }
        // Blocks this worker thread; interrupts do not cut the wait short.
        ChannelFuture future = bootstrap.connect(new java.net.InetSocketAddress(ip, port)).awaitUninterruptibly();
        if (future.isSuccess()) {
            // Set before the callback runs, so send already works inside onConnected.
            channel = future.getChannel();
            runTaskAfterConnected(runnable);
        } else {
            fail(future.getCause());
        }
    }

    @UiThread
    void runTaskAfterConnected(Runnable runnable) {
        if (runnable != null) {
            runnable.run();
        }
    }

    /** Sends the bytes; false when there is no link. */
    public boolean send(byte[] data) {
        // Read once into a local so that a close on another thread between the check and the write
        // cannot null it out.
        Channel ch = channel;
        if (ch == null || !ch.isConnected()) {
            return false;
        }
        // The write is queued asynchronously; true means the link was up, not that the bytes
        // arrived.
        ch.write(ChannelBuffers.wrappedBuffer(data));
        return true;
    }

    public void close() {
        Channel ch = channel;
        if (ch != null) {
            // Cleared before close so channelClosed sees a mismatch; a second close finds null and
            // does nothing.
            channel = null;
            ch.close();
        }
    }

    private void fail(Throwable e) {
        if (listener != null) {
            listener.onFailed(e);
        }
    }
}
