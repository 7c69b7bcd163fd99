/*
 * Maps the account record to the ORMLite "user" table, with one column per field, each read and
 * written through its getter and setter. The full constructor fills every field except id, which
 * the database generates. ORMLite uses the empty constructor to build beans when it loads rows.
 * uid is the only supplied column that cannot be null. Being a primitive long, it defaults to 0,
 * which matches the logged-out meaning of uid 0.
 */
package com.draradex.rrgf.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in (or last signed-in) user, kept in the local database. uid 0 means nobody is
 * logged in.
 */
@DatabaseTable(tableName = "user")
public class UserBean {

    /**
     * Stays 0 in a bean built in code until ORMLite assigns it on insert.
     */
    @DatabaseField(generatedId = true, canBeNull = false, useGetSet = true)
    private int id;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String account;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String password;
    /**
     * A long always has a value, so a bean made with the empty constructor stores uid 0, which
     * means logged out.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private long uid;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String token;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String mobile;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String email;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String photo;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String sig;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String thirdType;
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String nikeName;

    public UserBean() {
    }

    /**
     * Nine of the ten parameters are Strings, so the compiler cannot catch two of them swapped;
     * keep call sites in this exact order.
     */
    public UserBean(String account, String password, long uid, String token, String mobile, String email,
                    String photo, String sig, String thirdType, String nikeName) {
        this.account = account;
        this.password = password;
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.email = email;
        this.photo = photo;
        this.sig = sig;
        this.thirdType = thirdType;
        this.nikeName = nikeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getUid() {
        return uid;
    }

    /**
     * Setting 0 marks the record as having nobody logged in.
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }

    public String getThirdType() {
        return thirdType;
    }

    public void setThirdType(String thirdType) {
        this.thirdType = thirdType;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }
}
