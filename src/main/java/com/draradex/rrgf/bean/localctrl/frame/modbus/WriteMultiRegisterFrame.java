/*
 * Builds a Modbus function-16 (write multiple registers) request. The register values are set with
 * setValue after construction. encode then writes the parent's header bytes followed by the
 * register count, the byte count and each value, all big-endian. encode can only succeed after
 * setValue has supplied a non-null array.
 */
package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.exception.FrameEncodeException;

import java.nio.ByteOrder;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * 主机向从机寄存器连续写入数据报文
 *
 */
public class WriteMultiRegisterFrame extends AbsWriteRegisterFrame {
    private short[] value = null;//书写的内容

    public WriteMultiRegisterFrame(byte slaveAddress, short startAddress, int length, String desc) {
        super(slaveAddress, (byte) 16, startAddress, length, desc);
    }

    public WriteMultiRegisterFrame(byte slaveAddress, short startAddress, String desc) {
        super(slaveAddress, (byte) 16, startAddress, desc);
    }

    public short[] getValue() {
        return value;
    }

    public void setValue(short[] value) {
        this.value = value;
    }

    @Override
    public byte[] encode() throws FrameEncodeException {
        // The null check must come before framelength(), which reads value.length and would
        // otherwise fail with a NullPointerException.
        if (value == null) {
            throw new FrameEncodeException(MyApplication.getAppContext().getString(R.string.writemultiregisterframe_1));
        }
        ChannelBuffer channelBuffer = ChannelBuffers.buffer(ByteOrder.BIG_ENDIAN, framelength());
        channelBuffer.writeBytes(super.encode());//写入头部
        channelBuffer.writeShort((short) value.length);//写入寄存器数
        // The byte count is two per register, so 3 registers give 6.
        channelBuffer.writeByte((byte) (value.length * 2));//写入字节数
        //写入内容
        for (short val : value) {
            channelBuffer.writeShort(val);
        }
        return channelBuffer.array();
    }

    @Override
    public String toFullDesc() {
        return desc;
    }

    @Override
    protected int framelength() {
        //从机地址	写命令	起始地址	寄存器个数	写入字节数	数据	CRC校验
        return super.framelength() + 2 + 1 + value.length * 2;
    }
}
