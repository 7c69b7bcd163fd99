package com.draradex.rrgf.bean.localctrl.frame.modbus;

import com.draradex.rrgf.exception.FrameEncodeException;

/**
 * A frame that writes registers: its head is the slave address, the function code and the first
 * register's address (big-endian).
 */
public abstract class AbsWriteRegisterFrame extends AbsModbusFrame {

    protected byte slaveAddress;
    protected byte functionCode;
    protected short startAddress;
    /** How many registers the frame covers, when the caller gives it. */
    protected int length;

    public AbsWriteRegisterFrame(byte slaveAddress, byte functionCode, short startAddress, int length, String desc) {
        this(slaveAddress, functionCode, startAddress, desc);
        this.length = length;
    }

    public AbsWriteRegisterFrame(byte slaveAddress, byte functionCode, short startAddress, String desc) {
        super(desc);
        this.slaveAddress = slaveAddress;
        this.functionCode = functionCode;
        this.startAddress = startAddress;
    }

    /** The head: slave address, function code, start address. */
    @Override
    public byte[] encode() throws FrameEncodeException {
        return new byte[]{slaveAddress, functionCode, (byte) (startAddress >> 8), (byte) startAddress};
    }

    protected int framelength() {
        return 4;
    }
}
