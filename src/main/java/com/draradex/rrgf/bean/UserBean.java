package com.draradex.rrgf.bean;

/**
 * The signed-in user: account and password as typed, the uid and token the server gave, and the
 * profile fields shown by the screens.
 */
public class UserBean {
    private String account;
    private String password;
    private long uid;
    private String token;
    private String mobile;
    private String email;
    private String photo;
    private String signature;
    private String city;
    private String nikeName;

    public UserBean() {
    }

    public UserBean(String account, String password, long uid, String token, String mobile, String email,
                    String photo, String signature, String city, String nikeName) {
        this.account = account;
        this.password = password;
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.email = email;
        this.photo = photo;
        this.signature = signature;
        this.city = city;
        this.nikeName = nikeName;
    }

    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public long getUid() { return uid; }
    public void setUid(long uid) { this.uid = uid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getNikeName() { return nikeName; }
    public void setNikeName(String nikeName) { this.nikeName = nikeName; }
}
