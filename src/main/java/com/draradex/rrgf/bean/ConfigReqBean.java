/*
 * Serializable carrier for the network settings used to configure a logger. It holds the target
 * router's SSID, BSSID, password, auth and encry strings, the router and device security types,
 * and a device password. The full constructor sets every field except devicePwd, which only
 * setDevicePwd assigns. The no-argument constructor leaves all fields null. Being Serializable,
 * the object can be passed whole, for example in an Intent extra.
 */
package com.draradex.rrgf.bean;

import com.draradex.rxnetaction.wifi.WiFiSecureType;

import java.io.Serializable;

/**
 * 配置Logger网络信息<br>
 */
public class ConfigReqBean implements Serializable {
    private String targRouteSsid;
    private String targRouteBssid;
    private String pwd;
    private String auth;
    private String encry;
    private WiFiSecureType routerSecureType;
    private WiFiSecureType deviceSecureType;
    /**
     * Not set by either constructor, so it stays null until setDevicePwd is called.
     */
    private String devicePwd;

    /**
     * Note that routerSecureType comes before deviceSecureType in the parameter list. Swapping the
     * two arguments compiles anyway, since both are WiFiSecureType.
     */
    public ConfigReqBean(String targRouteSsid, String targRouteBssid, String pwd, String auth, String encry, WiFiSecureType routerSecureType,
            WiFiSecureType deviceSecureType) {
        super();
        this.targRouteSsid = targRouteSsid;
        this.targRouteBssid = targRouteBssid;
        this.pwd = pwd;
        this.auth = auth;
        this.encry = encry;
        this.deviceSecureType = deviceSecureType;
        this.routerSecureType = routerSecureType;
    }

    /**
     * Leaves every field null, for filling through the setters.
     */
    public ConfigReqBean() {
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public WiFiSecureType getDeviceSecureType() {
        return deviceSecureType;
    }

    public void setDeviceSecureType(WiFiSecureType deviceSecureType) {
        this.deviceSecureType = deviceSecureType;
    }

    public String getTargRouteSsid() {
        return targRouteSsid;
    }

    public void setTargRouteSsid(String targRouteSsid) {
        this.targRouteSsid = targRouteSsid;
    }

    public String getTargRouteBssid() {
        return targRouteBssid;
    }

    public void setTargRouteBssid(String targRouteBssid) {
        this.targRouteBssid = targRouteBssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getEncry() {
        return encry;
    }

    public void setEncry(String encry) {
        this.encry = encry;
    }

    public WiFiSecureType getRouterSecureType() {
        return routerSecureType;
    }

    public void setRouterSecureType(WiFiSecureType routerSecureType) {
        this.routerSecureType = routerSecureType;
    }

}
