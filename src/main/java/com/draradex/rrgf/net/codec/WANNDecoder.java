/*
 * Parses a module's WAN settings reply into a WANNRetBean. The "+ok=" prefix is stripped and the
 * rest is split on commas. Exactly four fields fill mode, address, mask and gateway, in that
 * order. The result field is set to "-1" in every case.
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.StringToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.WANNRetBean;

/**
 * 获取模块的wan口参数
 * 
 */
public class WANNDecoder
    extends StringToJavaBeanDecoder<WANNRetBean>
{

    public WANNDecoder(NettyResponseListener<WANNRetBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected WANNRetBean parseToJavaBean(String message)
        throws OfflineReqErrorException
    {
        // replaceAll removes every "+ok=" in the text, not only a leading one.
        String s = message.replaceAll("\\+ok=", "");
        WANNRetBean wannRetBean = new WANNRetBean();
        wannRetBean.setResult("-1");
        if (s == null) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.wanndecoder_1));
        }
        else {
            String[] r = s.split(",");
            // Any other field count leaves mode, address, mask and gateway unset instead of
            // throwing. Example: "+ok=m,a,k,g" yields mode "m" and gateway "g".
            if (r.length == 4) {
                wannRetBean.setMode(r[0]);
                wannRetBean.setAddress(r[1]);
                wannRetBean.setMask(r[2]);
                wannRetBean.setGateway(r[3]);
            }
        }
        return wannRetBean;
    }
}
