/*
 * Lets callers fetch the NettyResponseListener held by an implementing decoder.
 */
package com.draradex.rrgf.net.codec.base;

import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;

public interface DecoderInterface {

    NettyResponseListener getNettyResponseListener();
}
