/*
 * Holds a user's profile reply as plain fields beside the inherited result code. Every getter
 * returns exactly what its setter stored, with no parsing, trimming or defaults, so a field the
 * reply lacks is null for strings and 0 for the ints.
 */
package com.draradex.rrgf.net.retbean;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

public class GetUserInfoRetBean extends BaseResponseBean {
    /**
     * Spelled nikename, like the matching field in LoginRetBean, RegEmailRetBean and the other
     * login and registration beans.
     */
    private String nikename;
    private String email;
    private String mobile;
    private String password;
    private String signature;
    /**
     * path and photo are separate strings; the bean does not join them into one location.
     */
    private String path;
    private String photo;
    /**
     * city and googleCity are stored independently; neither is derived from the other or from
     * locate.
     */
    private String city;
    private String googleCity;
    private String locate;
    /**
     * is_qq, is_wx and is_wb are kept as ints, not booleans, so any value the server sends is
     * preserved; the bean gives no meaning to them.
     */
    private int is_qq;
    private int is_wx;
    private int is_wb;
    /**
     * Each name here pairs by prefix with one of the int flags above, but nothing ties their
     * values together.
     */
    private String qq_name;
    private String wx_name;
    private String wb_name;

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGoogleCity() {
        return googleCity;
    }

    public void setGoogleCity(String googleCity) {
        this.googleCity = googleCity;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public int getIs_qq() {
        return is_qq;
    }

    public void setIs_qq(int is_qq) {
        this.is_qq = is_qq;
    }

    public int getIs_wx() {
        return is_wx;
    }

    public void setIs_wx(int is_wx) {
        this.is_wx = is_wx;
    }

    public int getIs_wb() {
        return is_wb;
    }

    public void setIs_wb(int is_wb) {
        this.is_wb = is_wb;
    }

    public String getQq_name() {
        return qq_name;
    }

    public void setQq_name(String qq_name) {
        this.qq_name = qq_name;
    }

    public String getWx_name() {
        return wx_name;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public String getWb_name() {
        return wb_name;
    }

    public void setWb_name(String wb_name) {
        this.wb_name = wb_name;
    }
}
