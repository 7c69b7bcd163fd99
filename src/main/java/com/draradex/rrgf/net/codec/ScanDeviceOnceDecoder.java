/*
 * Parses one scan reply, a comma-separated line, into a CollectorBean. The first field becomes the
 * ip and the second the mac, while the serial is always set to an empty string. A reply with any
 * other field count throws OfflineReqErrorException with code -1.
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.StringToJavaBeanDecoderLong;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;

/**
 * 扫描设备
 * 
 */
public class ScanDeviceOnceDecoder
    extends StringToJavaBeanDecoderLong<CollectorBean>
{

    public ScanDeviceOnceDecoder(NettyResponseListener<CollectorBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected CollectorBean parseToJavaBean(String message)
        throws OfflineReqErrorException
    {

        CollectorBean collectorBean = new CollectorBean();
        message.split(",");
        // Accepts two or three fields. With three the last is dropped: "a,b,c" gives ip "a" and
        // mac "b".
        if ((message == null || message.split(",").length != 2) && message.split(",").length != 3) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.scandeviceoncedecoder_1));
        }
        else {
            String[] ret = message.split(",");
            collectorBean.setIp(ret[0]);
            collectorBean.setMac(ret[1]);
            // The serial is set to an empty string rather than left unset.
            collectorBean.setSn("");
        }
        return collectorBean;
    }
}
