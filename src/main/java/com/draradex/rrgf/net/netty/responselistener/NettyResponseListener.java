package com.draradex.rrgf.net.netty.responselistener;

/**
 * Receives the decoded reply to a UDP command, or its error, on the Netty I/O thread.
 */
public interface NettyResponseListener<T> {

    void onSuccessNettyThread(T response);

    void onExceptionNettyThread(Throwable e);
}
