/*
 * Lets the user share an image of the QR container through ShareSDK, or hand it to the listener
 * for QQ. The WeChat, Moments and Weibo handlers each render lyQrView to a bitmap, share it as an
 * image with a result listener attached, send a PopAction with their ActionType code and dismiss
 * the window. ShareSDK later reports complete, error or cancel to the listener from
 * formShareResultListener. The handle methods post toasts on mPActivity's UI thread. The QQ
 * handler shares nothing itself and passes lyQrView to the pop's listener.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.Variant;
import com.orhanobut.logger.Logger;
import com.yz.sharedsdk.utils.WechatErrorHelper;
import com.yz.sharedsdk.utils.WeiboErrorHelper;

import java.util.HashMap;

public class BuildPlantSharePop extends AbsPop {

    /**
     * These are the codes sent in each PopAction and used by the error switch below. Weibo uses 4.
     */
    public static class ActionType {
        public static final int weChartClicked = 0;
        public static final int weMovetionClicked = 1;
        public static final int qqClicked = 2;
        public static final int weiboClicked = 4;
    }

    public BuildPlantSharePop(Context context, int popType) {
        super( popType);
        // ShareSDK is initialised here, before any handler calls ShareSDK.getPlatform.
        ShareSDK.initSDK(context);
        popView = SharePopView.build(context, SharePopView.class);
        popView.setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        this.popView.setOnPopActionToggledListener(listener);
    }

    public static class SharePopView extends AbsPopView {

        @BindView(R.id.lyQrView)
        LinearLayout lyQrView;

        public SharePopView(Context context) {
            super(context, R.layout.build_plant_tip_pop_share_layout);
        }

        @OnClick(R.id.btnClose)
        void onCancel() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin)
        void onWeixin() {
            Platform.ShareParams sp = new Wechat.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            // The bitmap is taken from lyQrView at click time, so it shows the container as
            // currently laid out.
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            // This is the only lookup that passes mAppContext. The Moments and Weibo handlers use
            // the name-only overload.
            Platform weixin = ShareSDK.getPlatform(mAppContext, Wechat.NAME);
            // With weChartClicked, any failure is turned into a tip by WechatErrorHelper.
            weixin.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            weixin.share(sp);
            // The PopAction is sent right after share is started, without waiting for the result.
            // The result arrives only through the platform listener.
            notify(new PopAction(ActionType.weChartClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin_pengyou)
        void onWeixinPengyou() {
            Platform.ShareParams sp = new WechatMoments.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);
            // This listener is built with weChartClicked, while the PopAction below carries
            // weMovetionClicked. So onError shows the WeChat error tip, and the code passed to the
            // listener is 1.
            weixin.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            weixin.share(sp);
            notify(new PopAction(ActionType.weMovetionClicked, null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_qq)
        void onQq() {
            // No sharing happens here. lyQrView is wrapped in a Variant as the action payload, so
            // the listener performs the QQ share itself.
            notify(new PopAction(ActionType.qqClicked, new Variant(lyQrView)));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weibo)
        void onWeibo() {
            SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            sp.setImageData(BitmapUtil.convertViewToBitmap(lyQrView));
            // Only the Weibo share sets a title, the app name.
            sp.setTitle(mAppContext.getString(R.string.app_name));
            Platform weiboPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
            weiboPlatform.setPlatformActionListener(formShareResultListener(ActionType.weiboClicked));
            weiboPlatform.share(sp);
            notify(new PopAction(ActionType.weiboClicked, null));
            mPop.dismiss();
        }

        /**
         * actionType selects which error helper onError uses. Only weChartClicked (0) and
         * weiboClicked (4) produce a failure toast. Any other code only logs the throwable.
         */
        private PlatformActionListener formShareResultListener(final int actionType) {
            return new PlatformActionListener() {

                // The anonymous class keeps its own final copy of the parameter for the switch.
                private final int actionType_ = actionType;

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Logger.d("onComplete");
                    handleSharedSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Logger.d(throwable);
                    String tip = "";
                    switch (actionType_) {
                        case ActionType.weChartClicked:
                            // The WeChat helper needs a context, while the Weibo helper below
                            // takes only the throwable.
                            tip = WechatErrorHelper.convertExceToTip(mAppContext, throwable);
                            handleSharedFailed(tip);
                            break;
                        case ActionType.weiboClicked:
                            tip = WeiboErrorHelper.convertExceToTip(throwable);
                            handleSharedFailed(tip);
                            break;
                        // An error for any other code shows no toast, so the user gets no failure
                        // message.
                        default:
                            break;
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Logger.d("onCancel");
                    handleSharedCancel();
                }
            };
        }

        /**
         * Posting through runOnUiThread makes the toast run on the UI thread, whatever thread
         * reports the result.
         */
        private void handleSharedCancel() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_3), -1);
                }
            });
        }

        private void handleSharedSuccess() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_1), -1);
                }
            });
        }

        /**
         * The toast is the failure string followed by a line break and errorDetail. If errorDetail
         * is "" the toast ends with an empty second line.
         */
        private void handleSharedFailed(final String errorDetail) {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) + "\n" + errorDetail, -1);
                }
            });
        }
    }

}
