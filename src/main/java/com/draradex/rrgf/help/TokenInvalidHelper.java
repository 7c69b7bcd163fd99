/*
 * Logs the user out locally and sends them to the login screen, typically when the session token
 * is no longer valid. It drops cached user data, clears push registration and restarts the task at
 * LoginActivity.
 */
package com.draradex.rrgf.help;

import android.app.Activity;
import android.content.Intent;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.activity.LoginActivity;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.JpushUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * token过期相关辅助类.
 *
 */
public class TokenInvalidHelper {

    /**
     * Steps that read user data come before UserDao.doLogout, and the activity switch comes last.
     */
    public static void loginManual(Activity activity) {
        //登录前将头像删除
        ImageLoader.getInstance().getDiskCache().remove(LoadImageUtil.createPortraitTag(UserDao.getInStance().getUid()));

        // The flag is stored as true for the next session to read.
        SharedPrefUtil.putBoolean(activity, SharedPreKey
                .TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT,
                true);

        // Stored messages are deleted before the logout, so the next account does not see them.
        MsgDao.getInStance().deleteAll();
        UserDao.getInStance().doLogout();
        // The stored push serial is cleared, and the alias and tags are removed, so this device
        // stops being registered for the old user.
        SharedPrefUtil.putString(MyApplication.getAppContext(), SharedPreKey.PUSH_SN, null);
        JpushUtil.deleteMyAliasAndTags(MyApplication.getAppContext());
        Intent intent = new Intent(activity, LoginActivity.class);
        // Together with FLAG_ACTIVITY_NEW_TASK, this clears the existing task. LoginActivity
        // becomes the only screen, and Back cannot return to a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
