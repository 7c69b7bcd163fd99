/*
 * Parses a module's link-status reply into a WSLKRetBean. After stripping "+ok=" and double line
 * breaks, "Disconnected" or "RF Off" is stored as the status. Otherwise a reply of the form
 * ssid(mac) gives status "Connected", with the ssid and mac split out. The result field stays "-1"
 * in every branch.
 */
package com.draradex.rrgf.net.codec;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.codec.base.StringToJavaBeanDecoder;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.offline.WSLKRetBean;

/**
 * 获取模块的连接状态
 * 
 */
public class WSLKDecoder
    extends StringToJavaBeanDecoder<WSLKRetBean>
{

    public WSLKDecoder(NettyResponseListener<WSLKRetBean> nettyResponseListener) {
        super(nettyResponseListener);
    }

    @Override
    protected WSLKRetBean parseToJavaBean(String message)
        throws OfflineReqErrorException
    {
        String s = message.replaceAll("\\+ok=", "");
        // Only the exact sequence of two CRLF pairs is removed. A single trailing CRLF stays, and
        // the exact matches below would then fail.
        s = s.replaceAll("\r\n\r\n", "");
        WSLKRetBean wslkRetBean = new WSLKRetBean();
        wslkRetBean.setResult("-1");
        if ((s != null && s.equals("Disconnected")) || s.equals("RF Off")) {
            wslkRetBean.setStatus(s);
        }
        else if (s == null) {
            throw new OfflineReqErrorException(-1, MyApplication.getAppContext().getString(R.string.wslkdecoder_1));
        }
        else {
            // 格式为 ssid(mac)
            String[] ret = s.split("\\(");
            // Any other part count, such as no parenthesis at all, leaves status, ssid and mac
            // unset.
            if (ret.length == 2) {
                wslkRetBean.setStatus("Connected");
                wslkRetBean.setSsid(ret[0]);
                // Drops the last character, the closing parenthesis: "home(ab:cd)" gives ssid
                // "home" and mac "ab:cd".
                wslkRetBean.setMac(ret[1].substring(0, ret[1].length() - 1));
               
            }
        }
        return wslkRetBean;
    }
}
