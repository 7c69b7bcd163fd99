/*
 * Shows a settings screen for the signed-in user. The name, description and portrait URL come from
 * intent extras; the screen also shows the image disk cache size, can clear that cache after
 * confirmation, and opens several other settings screens. The click handlers carry no annotations
 * here; SetActivity_ViewBinding calls them, and ButterKnife.bind installs it in onCreate. Logout
 * calls the server, and its onFinish callback clears the account, finishes this screen and
 * restarts MainActivity in a fresh task.
 */
package com.draradex.rrgf.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.util.AppUtil;

public class SetActivity extends AbstractActivity {

    /**
     * These package-private views are assigned by SetActivity_ViewBinding. They are null before
     * ButterKnife.bind runs and after unbind.
     */
    LinearLayout lyDebug;
    TextView mTvName;
    TextView mTvDesc;
    ImageView mIvPortrait;
    TextView mTvDiskCache;
    // 自定义参数
    private String desc, url, nikeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        ButterKnife.bind(this);
        // The launching intent must carry extras, because the bundle is used directly with no null
        // check.
        Bundle bun = getIntent().getExtras();
        desc = bun.getString("desc", "");
        url = bun.getString("url", "");
        nikeName = bun.getString("nikeName", "");
        afterview();
    }

    private void afterview() {
        // Registers this activity on the shared activity stack so the stack manager can track it
        // with the others.
        ActivityManager.getStackManager().pushActivity(mPActivity);
        mTvName.setText(nikeName);
        // When the description is missing or empty, the screen shows the placeholder text
        // setactivity_4 instead.
        if (desc != null && !desc.equals(""))
            mTvDesc.setText(desc);
        else
            mTvDesc.setText(mAppContext.getString(R.string.setactivity_4));
        getDiskCacheSize();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The portrait is loaded in onResume rather than onCreate, so it reloads each time the
        // screen returns to the foreground.
        LoadImageUtil.loadPortrait(url, mIvPortrait);
    }

    private void getDiskCacheSize() {
        // The size is read synchronously on the calling thread, which is the main thread here.
        // SetVisitorActivity reads the same value on an io scheduler instead.
        String cacheSize = LoadImageUtil.getDiskCacheSize();
        showDiskSize(cacheSize);
    }

    private void showDiskSize(final String cacheSize) {
        mTvDiskCache.setText(cacheSize);
    }

    void onlogout() {
        HttpApi.loginOut(mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

            @Override
            protected void onSuccessResultCode(BaseResponseBean ret) {
                // A successful result only sets this preference flag. Clearing the account and
                // navigating happen in onFinish.
                SharedPrefUtil.putBoolean(SetActivity.this.mAppContext, SharedPreKey.TO_PLANT_MAIN_ACTIVITY_WHEN_ONLY_ONE_PLALNT, true);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // The order matters: account data is cleared first, then this screen is finished,
                // and only then is MainActivity started.
                AppUtil.doAccountClear();
                AppUtil.finish_(SetActivity.this.mPActivity);
                startToHome();
            }
        });
    }

    private void startToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK discards the current task, so MainActivity becomes its
        // only activity and Back cannot return to settings.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    void onAccountSecurity() {
        AppUtil.startActivity_(mPActivity, AccountSecurityActivity.class);
    }

    // 常用设置
    void onCommonSet() {
        AppUtil.startActivity_(mPActivity, CommonSetActivity.class);
    }

    void onMessageSet() {
        AppUtil.startActivity_(mPActivity, MessageSetActivity.class);
    }

    // 隐私设置
    void onPrivacy() {
        AppUtil.startActivity_(mPActivity, PrivacyActivity.class);
    }

    // 个人信息编辑
    void onSelfInfoEdit() {
        AppUtil.startActivity_(mPActivity, EditSelfInfoActivity.class);
    }

    void onClearDiskCache() {
        new AlertDialog.Builder(this).setMessage(mAppContext.getString(R.string.setactivity_1))
                .setPositiveButton(mAppContext.getString(R.string.setactivity_2), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The size is read again after clearing, so the text shows the new value.
                        LoadImageUtil.clearDiskCache();
                        getDiskCacheSize();
                    }
                }).setNegativeButton(mAppContext.getString(R.string.setactivity_3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    void onDebug() {
        AppUtil.startActivity_(mPActivity, DebugActivity.class);
    }
}
