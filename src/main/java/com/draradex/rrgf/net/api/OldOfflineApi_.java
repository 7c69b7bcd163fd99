package com.draradex.rrgf.net.api;

import android.content.Context;

import com.draradex.rrgf.net.netty.TcpManager_;

import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 处理获取太阳能实时数据的网络请求
 */
public final class OldOfflineApi_
    extends OldOfflineApi
{

    private Context context_;
    private static OldOfflineApi_ instance_;

    private OldOfflineApi_(Context context) {
        context_ = context;
    }

    /**
     * Builds one shared instance lazily on the application context, so the passed Activity is not
     * held.
     */
    public static OldOfflineApi_ getInstance_(Context context) {
        if (instance_ == null) {
            // The notifier is set to null while init_ runs and restored afterwards. This keeps
            // objects built during setup from registering with the caller's notifier.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new OldOfflineApi_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_() {
        tcpManager = TcpManager_.getInstance_(context_);
    }

}
