package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.exception.FrameEncodeException;

/**
 * A Modbus RTU frame sent to the inverter through its data logger: its bytes without the CRC
 * (see withCrc) and a description for the send log.
 */
public abstract class AbsModbusFrame {

    protected String desc;

    public AbsModbusFrame(String desc) {
        this.desc = desc;
    }

    /** The frame's bytes, from the slave address up to (not including) the CRC. */
    public abstract byte[] encode() throws FrameEncodeException;

    /** What the frame does, as the send log shows it. */
    public abstract String toFullDesc();

    /** The encoded frame followed by its Modbus CRC-16 (low byte first), ready to send. */
    public byte[] withCrc() throws FrameEncodeException {
        byte[] body = encode();
        int crc = 0xFFFF;
        for (byte b : body) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        byte[] frame = new byte[body.length + 2];
        System.arraycopy(body, 0, frame, 0, body.length);
        frame[body.length] = (byte) crc;
        frame[body.length + 1] = (byte) (crc >>> 8);
        return frame;
    }
}
