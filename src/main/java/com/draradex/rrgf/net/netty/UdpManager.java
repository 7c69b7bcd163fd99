/*
 * Single shared UDP endpoint built on Netty 3. The constructor sets up a connectionless bootstrap
 * whose pipeline only encodes strings. It binds port 48899 on the io scheduler and retries after
 * ChannelException, then stores the bound channel on the main thread. Each sendCommand
 * reconfigures that shared pipeline before writing: it swaps in a fresh idle-state handler with
 * the given timeout and a decoder named by its class. Because these handlers replace the previous
 * ones, a new send takes over the previous send's idle handler and any decoder of the same class.
 * channel stays null until the bind emits, so a send must come after that.
 */
package com.draradex.rrgf.net.netty;

import com.draradex.rrgf.net.handler.UdpIdleStateHandler;
import com.draradex.rrgf.net.handler.UdpIdleStateWithKeyHandler;
import com.draradex.rrgf.net.reqbean.base.OfflineBaseReqBean;
import com.draradex.rrgf.util.ExceptionUtil;

import java.net.InetSocketAddress;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ConnectionlessBootstrap;
import org.jboss.netty.channel.ChannelException;
import org.jboss.netty.channel.ChannelFuture;
import org.jboss.netty.channel.ChannelFutureListener;
import org.jboss.netty.channel.ChannelPipeline;
import org.jboss.netty.channel.ChannelPipelineFactory;
import org.jboss.netty.channel.Channels;
import org.jboss.netty.channel.FixedReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.ReceiveBufferSizePredictorFactory;
import org.jboss.netty.channel.socket.DatagramChannel;
import org.jboss.netty.channel.socket.nio.NioDatagramChannelFactory;
import org.jboss.netty.handler.codec.oneone.OneToOneDecoder;
import org.jboss.netty.handler.codec.string.StringEncoder;
import org.jboss.netty.util.HashedWheelTimer;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class UdpManager {
    /**
     * Created lazily without synchronization. The constructor starts the bind.
     */
    private static UdpManager udpManager;
    private ConnectionlessBootstrap bootstrap;
    private DatagramChannel channel;
    /**
     * One timer shared by the idle-state handlers of every send.
     */
    private final HashedWheelTimer timer = new HashedWheelTimer();

    public static UdpManager getInstance() {
        if (udpManager == null) {
            udpManager = new UdpManager();
        }
        return udpManager;
    }

    private UdpManager() {
        bootstrap = new ConnectionlessBootstrap(new NioDatagramChannelFactory());
        bootstrap.setPipelineFactory(new ChannelPipelineFactory() {
            public ChannelPipeline getPipeline() throws Exception {
                ChannelPipeline channelPipeline = Channels.pipeline();
                channelPipeline.addLast("stringEncode", new StringEncoder());
                return channelPipeline;
            }
        });
        bootstrap.setOption("tcpNoDelay", true);
        // 500 * 1024 * 1024 = 524,288,000 bytes requested for the socket receive buffer.
        bootstrap.setOption("receiveBufferSize", 500 * 1024 * 1024);
        bootstrap.setOption("reuseAddress", true);
        bootstrap.setOption("broadcast", true);
        // Every read uses a fixed 1024 * 1024 = 1,048,576-byte buffer instead of an adaptive size.
        ReceiveBufferSizePredictorFactory factory = new FixedReceiveBufferSizePredictorFactory(1024 * 1024);
        bootstrap.setOption("receiveBufferSizePredictorFactory", factory);
        // If the port is taken, the retry path first calls unbind. On the first attempt channel is
        // still null, so unbind emits false immediately, and the bind is retried after one second.
        bind(48899).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        // A ChannelException leads to an unbind, and any value unbind emits, true
                        // or false, triggers a new bind attempt a second later. Other errors end
                        // the chain and reach the error handler.
                        return (throwable instanceof ChannelException) ? unbind().delay(1, TimeUnit.SECONDS) : Observable.error(throwable);
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DatagramChannel>() {
            @Override
            public void call(DatagramChannel datagramChannel) {
                // Runs on the main thread because of observeOn. Until this line runs, sendCommand
                // has no channel.
                UdpManager.this.channel = datagramChannel;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only errors other than ChannelException reach this handler, wrapped in a new
                // Exception.
                ExceptionUtil.handleException(new Exception(throwable));
            }
        });
    }

    /**
     * The bind runs synchronously inside the subscription and emits the channel once. If
     * bootstrap.bind throws, RxJava passes the exception to onError, which is what retryWhen in
     * the constructor reacts to.
     */
    public Observable<DatagramChannel> bind(final int port) {
        return Observable.create(new Observable.OnSubscribe<DatagramChannel>() {
            public void call(Subscriber<? super DatagramChannel> subscriber) {
                DatagramChannel datagramChannel =(DatagramChannel) bootstrap.bind(new InetSocketAddress(port));
                subscriber.onNext(datagramChannel);
            }
        });
    }

    /**
     * Emits exactly one Boolean. It is true only when an existing bound channel was unbound
     * successfully. It is false when the unbind failed or when there was no bound channel. With a
     * bound channel, the value comes from the future listener, possibly on a Netty thread.
     */
    public Observable<Boolean> unbind() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (channel != null && channel.isBound()) {
                    ChannelFuture channelFuture = channel.unbind();
                    channelFuture.addListener(new ChannelFutureListener() {
                        public void operationComplete(ChannelFuture channelFuture) throws Exception {
                            if(channelFuture.isSuccess()){
                                subscriber.onNext(true);
                            } else {
                                subscriber.onNext(false);
                            }
                        }
                    });
                }else {
                    subscriber.onNext(false);
                }
            }
        });
    }

    /**
     * Uses a default timeout of 5, in the seconds unit the handler is given.
     */
    public void sendCommand(OfflineBaseReqBean target, String command, OneToOneDecoder decoder) {
        sendCommand(target, command, decoder, 5);
    }

    public void sendCommand(OfflineBaseReqBean target, String command, OneToOneDecoder decoder, int timeout) {

        // A timeout of 0 is also treated as 5. Negative values are passed through unchanged.
        if (timeout == 0) timeout = 5;

        // The old handler must be removed first, because adding a second handler under the same
        // name fails. All sends share one HashedWheelTimer.
        if (channel.getPipeline().get("udpIdleStateHandler") != null) {
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        // The timeout goes in as the first duration and the other two as 0, all in seconds.
        channel.getPipeline().addLast("udpIdleStateHandler", new UdpIdleStateHandler(timer, timeout, 0, 0, TimeUnit.SECONDS));

        if (decoder != null) {
            // Decoders are keyed by canonical class name, so a second decoder of the same class
            // replaces the first rather than running next to it. Passing null keeps whatever
            // decoder is already in the pipeline.
            if (channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null) {
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }
        // StringEncoder in the pipeline turns the command into bytes, which are sent to the
        // target's ip and port.
        channel.write(command, new InetSocketAddress(target.getIp(), target.getPort()));
    }
    /**
     * Same steps as the four-argument form, but the idle handler also receives timeoutCancelKey.
     */
    public void sendCommand(OfflineBaseReqBean target, String command, OneToOneDecoder decoder, int timeout,String timeoutCancelKey) {

        // As in the four-argument form, 0 becomes 5 seconds.
        if (timeout == 0) timeout = 5;

        if (channel.getPipeline().get("udpIdleStateHandler") != null) {
            channel.getPipeline().remove("udpIdleStateHandler");
        }
        // Uses the key-aware idle handler under the same pipeline name, so it replaces a plain
        // UdpIdleStateHandler from an earlier send, and the reverse.
        channel.getPipeline().addLast("udpIdleStateHandler", new UdpIdleStateWithKeyHandler(timer, timeout, 0, 0, TimeUnit.SECONDS,timeoutCancelKey));

        if (decoder != null) {
            if (channel.getPipeline().get(decoder.getClass().getCanonicalName()) != null) {
                channel.getPipeline().remove(decoder.getClass().getCanonicalName());
            }
            channel.getPipeline().addLast(decoder.getClass().getCanonicalName(), decoder);
        }
        channel.write(command, new InetSocketAddress(target.getIp(), target.getPort()));
    }

}
