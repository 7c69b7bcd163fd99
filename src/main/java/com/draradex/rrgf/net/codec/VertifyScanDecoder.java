/*
 * Checks a comma-separated verify reply against an expected value. The reply must have two or
 * three fields, and its second field must equal expectedRet exactly, which gives a result of "1".
 * Every other case throws OfflineReqErrorException with code -1 and the scan decoder's message, so
 * callers never receive a "-1" result from this decoder.
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

/**
 * 验证是否录入信息完成
 * 
 */
public class VertifyScanDecoder
    extends StringToJavaBeanDecoderLong<BaseResponseBean>
{

    private String expectedRet;

    
    public VertifyScanDecoder(NettyResponseListener<BaseResponseBean> nettyResponseListener,String expectedRet) {
        super(nettyResponseListener);
        this.expectedRet = expectedRet;
    }

    @Override
    protected BaseResponseBean parseToJavaBean(String message)
        throws OfflineReqErrorException
    {
        if ((message == null || message.split(",").length != 3) && message.split(",").length != 2) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.scandeviceoncedecoder_1));
        }
        else {
            BaseResponseBean retBean = new BaseResponseBean();
            // The match is exact and case-sensitive. With the reply "a,OK,b", expected "OK" passes
            // and "ok" fails; a null expectedRet always fails.
            if (!message.split(",")[1].equals(expectedRet)) {
                throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.scandeviceoncedecoder_1));
            }
            else {
                retBean.setResult("1");
            }
            return retBean;
        }
    }
}
