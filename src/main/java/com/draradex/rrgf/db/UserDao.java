package com.draradex.rrgf.db;

import com.draradex.rrgf.bean.UserBean;

/**
 * The signed-in user (one at most). uid 0 means nobody is signed in.
 */
public class UserDao {

    private static final UserDao mInstance = new UserDao();

    private UserBean userBean;

    public static UserDao getInStance() {
        return mInstance;
    }

    public synchronized UserBean getUserBean() {
        return userBean;
    }

    public synchronized long getUid() {
        return userBean == null ? 0L : userBean.getUid();
    }

    public synchronized void createOrUpdate(UserBean bean) {
        this.userBean = bean;
    }

    public synchronized void doLogout() {
        this.userBean = null;
    }
}
