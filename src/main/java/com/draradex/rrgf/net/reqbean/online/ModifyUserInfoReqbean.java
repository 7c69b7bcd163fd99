/*
 * Request bean for user details such as nick_name, signature, photo and city_id. It has no
 * constructor of its own, so every field starts as null or 0 and is filled through setters. photo
 * and ext are stored as the strings given, with no encoding or checks here.
 */
package com.draradex.rrgf.net.reqbean.online;

public class ModifyUserInfoReqbean extends BaseUidReqBean {
    private long locale_id;
    private int city_id;
    private String nick_name;
    private String signature;
    private String photo;
    private String ext;
    /**
     * localeId is a separate int from the long locale_id above; each has its own accessors, and
     * setting one leaves the other unchanged.
     */
    private int localeId;

    public long getLocale_id() {
        return locale_id;
    }

    public void setLocale_id(long locale_id) {
        this.locale_id = locale_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public int getLocaleId() {
        return localeId;
    }

    public void setLocaleId(int localeId) {
        this.localeId = localeId;
    }
}
