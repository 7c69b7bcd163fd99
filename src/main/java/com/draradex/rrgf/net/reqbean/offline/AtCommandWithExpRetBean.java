/*
 * Carries an AT command string and the reply text expected for it, along with the ip and port
 * handed to the offline base request.
 */
package com.draradex.rrgf.net.reqbean.offline;

import com.draradex.rrgf.net.reqbean.base.OfflineBaseReqBean;

public class AtCommandWithExpRetBean extends OfflineBaseReqBean{
    private String expectedRet;
    private String command;

    /**
     * Arguments come in the order ip, port, expectedRet, command. Both strings are stored exactly
     * as given, including null.
     */
    public AtCommandWithExpRetBean(String ip , int port, String expectedRet , String command) {
        super(ip , port);
        this.expectedRet = expectedRet;
        this.command = command;
    }

    public String getExpectedRet() {
        return expectedRet;
    }

    public void setExpectedRet(String expectedRet) {
        this.expectedRet = expectedRet;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
