/*
 * Drives a WeChat login for one activity and copies text to the clipboard. wxLogin stores the
 * caller's listener, registers a local broadcast receiver for ACTION_WX_LOGIN_SUCEESS, then starts
 * the SDK login. When that broadcast brings an authorization code, the receiver passes it to
 * ThirdWeiXinLoginApi.getOauthAcces, whose callback relays success or failure to the listener on
 * the UI thread. The receiver stays registered until the next wxLogin replaces it or the
 * activity's onDestroy removes it.
 */
package com.draradex.rrgf.mangager.shared;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.base.SampleActivityStatusListener;
import com.yz.sharedsdk.bean.AuthToken;
import com.yz.sharedsdk.bean.AuthUser;
import com.yz.sharedsdk.bean.WeiXinUserInfo;
import com.yz.sharedsdk.login.OauthLoginListener;
import com.yz.sharedsdk.login.ThirdWeiXinLoginApi;

public class SharedManager {
    /**
     * Supplies the application context for broadcasts and the SDK, runOnUiThread for callbacks,
     * and the lifecycle hook that removes the receiver.
     */
    AbstractActivity mPActivity;
    /**
     * The single receiver currently registered, or null when none is.
     */
    private MyReceiver mReceiver;
    /**
     * Replaced on every wxLogin, so only the most recent caller hears the result of a pending
     * exchange.
     */
    private OnOauthListener onOauthListener;
    /**
     * Set once the destroy hook is attached, so repeated wxLogin calls never stack several hooks
     * on the activity.
     */
    private boolean mLifecycleBound;


    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Other actions are ignored; if the broadcast lacks a "code" extra, null is what
            // reaches the exchange.
            if("ACTION_WX_LOGIN_SUCEESS".equals(action)){
                final String code=intent.getStringExtra("code");
                // The code exchange runs on a new thread; its answer reaches onOauthListener on
                // the main thread, since the listeners work on the screen.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ThirdWeiXinLoginApi.getOauthAcces(code,oauthlogin);
                    }
                }).start();
            }
        }
    }
    private OauthLoginListener oauthlogin = new OauthLoginListener(){

        @Override
        public void OauthLoginSuccess(AuthToken  auth, final AuthUser authUser) {
            // Only results with authtype 4 are forwarded, cast to WeiXinUserInfo; a success of any
            // other type produces no callback at all.
            if (auth.authtype == 4){
                mPActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked here because wxLogin accepts a null listener.
                        if(onOauthListener!=null)
                            onOauthListener.onSuccessed((WeiXinUserInfo)authUser);
                    }
                });
            }
        }

        @Override
        public void OauthLoginFail() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(onOauthListener!=null)
                        onOauthListener.onFailed();
                }
            });
        }

    };
    
    public SharedManager(AbstractActivity mPActivity){
        this.mPActivity = mPActivity;
    }


    /**
     * The listener is stored and the receiver registered before login starts, so a broadcast
     * arriving soon after finds both in place.
     */
    public void wxLogin(OnOauthListener onOauthListener) {
        this.onOauthListener=onOauthListener;
        registerLocalBroadcaseManager();
        ThirdWeiXinLoginApi.getWXAPI(mPActivity.getApplicationContext());
        ThirdWeiXinLoginApi.login(mPActivity.getApplicationContext());
    }

    /**
     * 注册 广播接收者
     */
    private void registerLocalBroadcaseManager() {
        // Removing the previous receiver first keeps one receiver alive, so one broadcast starts
        // only one code exchange.
        if(mReceiver!=null){
            //  注销一遍广播
            LocalBroadcastManager.getInstance(mPActivity.getApplicationContext()).unregisterReceiver(mReceiver);
            mReceiver=null;
        }
        mReceiver = new MyReceiver();


        LocalBroadcastManager.getInstance(mPActivity.getApplicationContext()).registerReceiver(mReceiver,
                new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
        // 绑定  Activity生命周期
        if(mLifecycleBound){
            return;
        }
        mLifecycleBound=true;
        mPActivity.addListener(new SampleActivityStatusListener(){
            @Override
            public void onDestroy() {
                super.onDestroy();
                // Covers the receiver left by the last wxLogin; the null check keeps this a no-op
                // if nothing is registered.
                if(mReceiver!=null){
                    //  注销一遍广播
                    LocalBroadcastManager.getInstance(mPActivity.getApplicationContext()).unregisterReceiver(mReceiver);
                    mReceiver=null;
                }
            }
        });
    }


    /**
     * 复制到 剪切板
     */
    public void clip(final Context context, final String content) {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // The label comes from a string resource; only the content is what gets pasted.
            ClipData clipData = ClipData.newPlainText(context.getString(R.string.sharedmanager_1), content);
            //把clip对象放在系统剪贴板中
            clipboard.setPrimaryClip(clipData);
        } else {
            clipboard.setText(content);
        }
    }

    /**
     * onSuccessed and onFailed are delivered on the UI thread.
     */
    public interface OnOauthListener {
        void onSuccessed(WeiXinUserInfo authUser);
        void onFailed();
        void onCanceled();
    }
}
