/*
 * Frame whose bytes are supplied ready-made: encode returns the stored array itself, without
 * building or copying anything. The full description is a fixed localized string, not the desc
 * passed to the constructor.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.FrameEncodeException;

/**
 * 自定义报文
 *
 */
public class SelfDefFrame extends AbsModbusFrame {
    protected byte[] encodedframe = null;

    public SelfDefFrame(String desc, byte[] encodedframe) {
        super(desc);
        this.encodedframe = encodedframe;
    }

    @Override
    public String toFullDesc() {
        return MyApplication.getAppContext().getString(R.string.selfdefframe_1);
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        return encodedframe;
    }
}
