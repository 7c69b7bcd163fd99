/*
 * Exposes user account requests as RxJava Observables. Each method calls the user service from
 * ServiceFactory and composes the result with Transformer.apiTransformer bound to the stored
 * activity. Login and third-party registration add device details taken through AppUtil from the
 * application context: push serial, time zone, language and country, along with the platform
 * string android. Most other calls read the current uid from UserDao when invoked.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import com.draradex.rrgf.util.ReflectUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.online.GetMyPlantReqBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.net.retbean.GetUserAcceptRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.AppUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import rx.Observable;

/**
 * 处理用户相关的业务接口
 */
public class UserServiceImpl {
    /**
     * Activity that every transformer in this class is bound to.
     */
    private RxFragmentActivity ctx;

    public UserServiceImpl(RxFragmentActivity ctx) {
        this.ctx = ctx;
    }

    public Observable<GetMyStationRetBean> searchPlantList(GetMyPlantReqBean reqBean) {
        // Overwrites the uid in the caller's bean with the logged-in user's id before
        // ReflectUtil.toMap flattens it.
        reqBean.setUid(UserDao.getInStance().getUid());
        Map<String, String> param = ReflectUtil.toMap(reqBean);
        return ServiceFactory.instanceUserService().getMyPlants(param)
                .compose(Transformer.apiTransformer(ctx, false));
    }

    /**
     * 用户登录
     */
    public Observable<LoginRetBean> login(String email, String password) {
        try {
            // Encodes the password as UTF-8 URL form before it reaches the service; for example,
            // a+b becomes a%2Bb. If encoding throws, the exception is only printed and the raw
            // password is sent.
            password = URLEncoder.encode(password, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String sn = AppUtil.getPushSn(MyApplication.getAppContext());
        // Unlike searchPlantList, login passes false to the transformer.
        return ServiceFactory.instanceUserService()
                .login(email, password, "android", sn, AppUtil.getTimezone(MyApplication.getAppContext()), AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(ctx, false));
    }

    /**
     * 第三方注册
     */
    public Observable<RegisterThirdRetBean> regThird(String third_id, String third_from, String nick, String third_info) {
        // Unlike the password in login, these fields are sent without URL encoding, and the
        // transformer receives true.
        return ServiceFactory.instanceUserService()
                .regThird(third_id, third_from, nick, third_info, "android", AppUtil.getPushSn(MyApplication.getAppContext()), AppUtil.getTimezone(MyApplication.getAppContext()),
                        AppUtil.getLan(MyApplication.getAppContext()), AppUtil.getCountry(MyApplication.getAppContext()))
                .compose(Transformer.apiTransformer(ctx, true));
    }

    public Observable<BaseResponseBean> modifySignature(String signature) {
        // Reads the uid when called, so the signature always goes to the currently stored user.
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instanceUserService().modifyUserSignature(uid, signature)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    public Observable<GetUserAcceptRetBean> getUserPrivacyInfo() {
        long uid = UserDao.getInStance().getUid();
        return ServiceFactory.instanceUserService().getUserPrivacyInfo(uid)
                .compose(Transformer.apiTransformer(ctx, true));
    }

    /**
     * The uid comes from the caller rather than UserDao, and the value sent with it is always 1.
     */
    public Observable<BaseResponseBean> setUserPrivacy(long uid) {
        return ServiceFactory.instanceUserService().setUserPrivacy(uid, 1)
                .compose(Transformer.apiTransformer(ctx, true));
    }
}
