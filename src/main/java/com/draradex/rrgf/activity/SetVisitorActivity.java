/*
 * Shows a settings screen with no account items. It displays the image disk cache size, clears
 * that cache after confirmation, and opens the common settings, about and debug screens.
 * SetVisitorActivity_ViewBinding, installed by ButterKnife.bind in onCreate, calls the click
 * handlers. The cache size is computed on an io thread and delivered to the main thread, where it
 * updates the TextView.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.util.AppUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SetVisitorActivity extends AbstractActivity {

    /**
     * These views are assigned by the binding class and are null before bind and after unbind.
     */
    LinearLayout lyDebug;
    TextView mTvDiskCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_visitor_activity);
        ButterKnife.bind(this);
        afterview();
    }

    void afterview() {
        ActivityManager.getStackManager().pushActivity(mPActivity);
        getDiskCacheSize();
    }

    void getDiskCacheSize() {
        // The observable emits exactly one value, the formatted size, and then completes.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String result = LoadImageUtil.getDiskCacheSize();
                subscriber.onNext(result);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showDiskSize(s);
                    }
                });
    }

    void showDiskSize(String size) {
        mTvDiskCache.setText(size);
    }

    // 常用设置
    void onCommonSet() {
        AppUtil.startActivity_(this, CommonSetActivity.class);
    }

    // 关于
    void onAbout() {
        AppUtil.startActivity_(this, AboutActivity.class);
    }

    void onDebug() {
        AppUtil.startActivity_(mPActivity, DebugActivity.class);
    }

    void clearDiskCache() {
        new AlertDialog.Builder(this).setMessage(mAppContext.getString(R.string.setvisitoractivity_1))
                .setPositiveButton(mAppContext.getString(R.string.setvisitoractivity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared on the main thread; only the size read that follows
                        // runs in the background.
                        LoadImageUtil.clearDiskCache();
                        // The new size arrives asynchronously, so the text updates shortly after
                        // the dialog closes.
                        getDiskCacheSize();
                    }
                }).setNegativeButton(mAppContext.getString(R.string.setvisitoractivity_3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }
}
