/*
 * Turns a device's text reply to an AT command into a BaseResponseBean whose result is "1" or
 * "-1", or throws OfflineReqErrorException. When an expected reply was given, the result is "1" if
 * the reply contains it and "-1" otherwise. With no expected text, a reply containing either of
 * two marker strings is an error, and anything else gives "-1".
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.StringToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * 设备响应AT命令
 * 
 */
public class AtCommandRetDecoder
    extends StringToJavaBeanDecoder<BaseResponseBean>
{

    private String expectedRet;

    public AtCommandRetDecoder(NettyResponseListener<BaseResponseBean> nettyResponseListener, String expectedRet) {
        super(nettyResponseListener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseResponseBean parseToJavaBean(String message)
        throws OfflineReqErrorException
    {
        BaseResponseBean retBean = new BaseResponseBean();
        // A null reply always fails with code -1, before the expected text is checked.
        if (message == null) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_2));
        }
        else if (expectedRet != null && message.contains(expectedRet)) {
            retBean.setResult("1");
        }
        else if (expectedRet != null && !message.contains(expectedRet)) {
            retBean.setResult("-1");
        }
        else if (message.contains("HF-A11ASSISTHREAD") || message.contains("WIFIKIT-214028-READ")) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.atcommandretdecoder_1));
        }
        else {
            retBean.setResult("-1");
        }
        return retBean;
    }
}
