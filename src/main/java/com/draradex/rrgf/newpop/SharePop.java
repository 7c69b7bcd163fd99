/*
 * Builds a popup that shows a plant's picture, weather, date, energy and saving figures, and
 * shares a snapshot of that layout. The WeChat, Moments and Weibo buttons share it as an image
 * through ShareSDK. The QQ button hands the layout to the registered listener instead. Every
 * button except close raises a PopAction through the inner view's listener and dismisses the popup
 * at once. The share result arrives later through a PlatformActionListener and is shown as a toast
 * on the UI thread. The constructor sets up the SDK and view, and callers then fill it with
 * updateData.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.draradex.rrgf.image.LoadImageUtil;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.util.BitmapUtil;
import com.draradex.rrgf.util.UnitUtil;
import com.draradex.rrgf.util.Variant;
import com.draradex.rrgf.widget.SubTextView;
import com.orhanobut.logger.Logger;
import com.yz.sharedsdk.utils.WechatErrorHelper;
import com.yz.sharedsdk.utils.WeiboErrorHelper;

import java.util.HashMap;

public class SharePop extends AbsPop{

    public SharePop(Context ctx, int style) {
        super(style);

        // ShareSDK is initialised before any platform is fetched by the button handlers; the popup
        // window from AbsPop must already exist, since it is passed to the view and given it as
        // content.
        ShareSDK.initSDK(ctx);
        popView = SharePopView.build(ctx, SharePopView.class);
        (popView).setPop(mPopWindow);
        mPopWindow.setContentView(popView);
    }

    /**
     * popView is always a SharePopView here because the constructor builds it as one, so the cast
     * holds.
     */
    public void updateData(String weather,String weatherDate,String plantPicUrl,GetPlantOverviewRetBean data) {
        ((SharePopView)popView).updateData(weather,weatherDate,plantPicUrl,data);
    }

    @Override
    public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
        // The listener goes on the inner view, which is where the button handlers raise their
        // PopActions.
        popView.setOnPopActionToggledListener(listener);
    }

    /**
     * Codes carried by PopAction to name the pressed button; they also choose the error text in
     * the share callback.
     */
    public static class ActionType {
        public static final int weChartClicked = 0;
        public static final int weMovetionClicked = 1;
        public static final int qqClicked = 2;
        public static final int weiboClicked = 4;
    }

    //内嵌View
    public static class SharePopView extends AbsPopView {

        @BindView(R.id.ivPlant)
        ImageView ivPlant;

        @BindView(R.id.tvPlantName)
        SubTextView tvPlantWeather;

        @BindView(R.id.tvDate)
        SubTextView tvDate;

        @BindView(R.id.tvETotal)
        SubTextView tvETotal;

        @BindView(R.id.tvCo2)
        SubTextView tvReduce;

        @BindView(R.id.tvEToday)
        SubTextView tvEToday;

        /**
         * The layout whose bitmap the WeChat, Moments and Weibo buttons share, and which the QQ
         * button passes to the listener.
         */
        @BindView(R.id.lyShareView)
        LinearLayout lyShareView;

        @OnClick(R.id.btnClose)
        void onCancel() {
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin)
        void onWeixin() {
            // The share is started, the click reported and the popup closed without waiting;
            // success, failure or cancel comes back through formShareResultListener.
            Wechat.ShareParams sp2 = new Wechat.ShareParams();
            sp2.setShareType(Platform.SHARE_IMAGE);
            // The bitmap is drawn from lyShareView here, before the popup is dismissed at the end
            // of the method.
            sp2.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            Platform pf = ShareSDK.getPlatform(mAppContext,Wechat.NAME);
            pf.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            pf.share(sp2);

            notify(new PopAction(ActionType.weChartClicked,null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weixin_pengyou)
        void onWeixinPengyou() {
            WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
            sp1.setShareType(Platform.SHARE_IMAGE);
            sp1.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
            // Built with the WeChat code, so a failed Moments share shows WeChat error text while
            // the PopAction below reports weMovetionClicked.
            pf.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
            pf.share(sp1);
            notify(new PopAction(ActionType.weMovetionClicked,null));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_qq)
        void onQq() {
            // Nothing is shared through a platform here; the listener gets the layout wrapped in a
            // Variant.
            notify(new PopAction(ActionType.qqClicked,new Variant(lyShareView)));
            mPop.dismiss();
        }

        @OnClick(R.id.btn_weibo)
        void onWeibo() {
            SinaWeibo.ShareParams sp1 = new SinaWeibo.ShareParams();
            sp1.setShareType(Platform.SHARE_IMAGE);
            sp1.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
            // Weibo also gets the app name as the post title.
            sp1.setTitle(mAppContext.getString(R.string.app_name));

            Platform pf = ShareSDK.getPlatform(SinaWeibo.NAME);
            pf.setPlatformActionListener(formShareResultListener(ActionType.weiboClicked));
            pf.share(sp1);
            notify(new PopAction(ActionType.weiboClicked,null));
            mPop.dismiss();
        }


        //region private method
        private PlatformActionListener formShareResultListener(int actionType) {
            final int actionType_ = actionType;
            return new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Logger.d("onComplete");
                    handleSharedSuccess();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    Logger.d(throwable);
                    // Only the WeChat and Weibo codes produce a toast; any other code just logs
                    // the error.
                    switch(actionType_) {
                        case ActionType.weChartClicked:
                            handleSharedFailed(WechatErrorHelper.convertExceToTip(mAppContext,throwable));
                            break;
                        case ActionType.weiboClicked:
                            handleSharedFailed(WeiboErrorHelper.convertExceToTip(throwable));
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

        private void handleSharedCancel() {
            // Posted to the UI thread so the toast appears whichever thread the platform callback
            // runs on; the same holds for the success and failure handlers below.
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(
                            mAppContext,mAppContext.getString(R.string.stationmainactivity_3),
                            -1);
                }
            });
        }

        private void handleSharedSuccess() {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showViewToastShort(
                            mAppContext,mAppContext.getString(R.string.stationmainactivity_1),
                            -1);
                }
            });
        }

        private void handleSharedFailed(final String errorDetail) {
            mPActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows the generic failure text with the platform-specific detail on a second
                    // line.
                    ToastUtil.showViewToastShort(
                            mAppContext, mAppContext.getString(R.string.stationmainactivity_2)
                                    + "\n" + errorDetail,
                            -1);
                }
            });
        }


        //endregion
        public SharePopView(Context ctx) {
            super(ctx, R.layout.shared_pop_view);
        }

        public void updateData(String weather,String weatherDate,String plantPicUrl,GetPlantOverviewRetBean data) {
            // Fills the popup from overview data; an energy value that is missing or not a number
            // shows "--" instead of failing.
            LoadImageUtil.loadStationViewpagerPic(plantPicUrl,ivPlant);
            tvPlantWeather.setText(weather);
            tvDate.setText(weatherDate);

            float eToday = 0;
            try {
                // A null power_out and an unparsable energy_day both reach the catch: "12.5" is
                // converted for display, while "abc" or a missing block shows "--".
                eToday = Float.parseFloat(data.getPower_out().getEnergy_day());
                tvEToday.setText(UnitUtil.convertEnergy(eToday,24,10));
            }catch (NumberFormatException | NullPointerException e) {
                tvEToday.setText("--");
            }
            //eTotal
            float eTotal = 0.0f;
            // energy_type 1 takes the total from energy_accu; any other value uses
            // energy_accu_real.
            if (data.getEnergy_type() == 1) {
                try {
                    eTotal = Float.parseFloat(data.getPower_out().getEnergy_accu());
                    tvETotal.setText(UnitUtil.convertEnergy(eTotal,24,10));
                } catch (NumberFormatException | NullPointerException e) {
                    tvETotal.setText("--");
                }
            } else {
                try {
                    eTotal = Float.parseFloat(data.getPower_out().getEnergy_accu_real());
                    tvETotal.setText(UnitUtil.convertEnergy(eTotal,24,10));
                } catch (NumberFormatException | NullPointerException e) {
                    tvETotal.setText("--");
                }
            }
            //reduce
            if (TextUtils.isEmpty(data.getIncome().getSaving())
                    || data.getIncome().getSaving().equals("-"))
                tvReduce.setText("--");
            else {
                float save = Float.parseFloat(data.getIncome().getSaving());
                // Saving is formatted as a weight, not with the energy formatter used above.
                tvReduce.setText(UnitUtil.convertWeight(save,24,10));
            }

        }
    }
}
