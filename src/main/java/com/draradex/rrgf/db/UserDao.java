package com.draradex.rrgf.db;

import android.content.Context;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.bean.UserBean;

import java.util.List;

/**
 * The user kept in the local database: one row, the signed-in user or, after a logout, the last
 * one (its account and password stay to fill in the login form; uid 0 and no token mark the
 * logout).
 */
public class UserDao extends DbDao<UserBean, Integer> {

    private static UserDao mInstance;

    private final Context context;

    private UserDao(Context context) {
        super(context, UserBean.class);
        this.context = context;
    }

    public static synchronized UserDao getInStance() {
        if (mInstance == null || mInstance.context != MyApplication.getAppContext()) {
            mInstance = new UserDao(MyApplication.getAppContext());
        }
        return mInstance;
    }

    /** The kept user, or null when none was ever kept. */
    public UserBean getUserBean() {
        List<UserBean> users = queryAllRecord();
        return users.isEmpty() ? null : users.get(0);
    }

    /** Keeps userBean as the one user: it replaces any other row. */
    @Override
    public void createOrUpdate(UserBean userBean) {
        if (userBean == null) {
            return;
        }
        UserBean kept = getUserBean();
        if (kept != null && kept.getId() != userBean.getId()) {
            deleteAll();
            userBean.setId(0);
        }
        super.createOrUpdate(userBean);
    }

    /** The signed-in user's id, 0 when nobody is logged in. */
    public long getUid() {
        UserBean userBean = getUserBean();
        return userBean == null ? 0 : userBean.getUid();
    }

    public String getAccount() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getAccount();
    }

    public String getNikeName() {
        UserBean userBean = getUserBean();
        return userBean == null ? null : userBean.getNikeName();
    }

    public void setAccountNull() {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setAccount(null);
            createOrUpdate(userBean);
        }
    }

    public void setPasswordNull() {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setPassword(null);
            createOrUpdate(userBean);
        }
    }

    /** Logs out: the user's id and token go, the account and password stay for the login form. */
    public void doLogout() {
        UserBean userBean = getUserBean();
        if (userBean != null) {
            userBean.setUid(0);
            userBean.setToken(null);
            createOrUpdate(userBean);
        }
    }
}
