/*
 * Carries one command string for a device at the given ip and port, on top of the inherited
 * timeout field.
 */
package com.draradex.rrgf.net.reqbean.offline;

import com.draradex.rrgf.net.reqbean.base.OfflineBaseReqBean;

public class AtCommandSendBean extends OfflineBaseReqBean {
    private String command;

    public AtCommandSendBean(String ip, int port, String command) {
        super(ip, port);
        this.command = command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
