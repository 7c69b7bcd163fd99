/*
 * Mutable list item for a received reply, holding the time the command was sent, the command's
 * status and the received text, built on the multi-type adapter base.
 */
package com.draradex.rrgf.bean.localctrl;

import com.draradex.rrgf.adapter.base.AdapterMultiTypeDataBean;

public class RecvEntity extends AdapterMultiTypeDataBean {
    private long sendTime;
    private CommandStatus commandStatus;
    private String recvValue;

    public RecvEntity(long sendTime, CommandStatus commandStatus, String recvValue) {
        // The base type is fixed at 1 for every instance, whatever arguments are passed.
        super(1);
        this.sendTime = sendTime;
        this.commandStatus = commandStatus;
        this.recvValue = recvValue;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public CommandStatus getCommandStatus() {
        return commandStatus;
    }

    public void setCommandStatus(CommandStatus commandStatus) {
        this.commandStatus = commandStatus;
    }

    public String getRecvValue() {
        return recvValue;
    }

    public void setRecvValue(String recvValue) {
        this.recvValue = recvValue;
    }
}
