package com.draradex.rrgf.net.reqbean.base;

/**
 * Target of a UDP command sent to a data logger; timeout is in seconds, 0 means the default.
 */
public class OfflineBaseReqBean extends BaseReqBean {
    private String ip;
    private int port;
    private int timeout;

    public OfflineBaseReqBean(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
