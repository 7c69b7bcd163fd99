/*
 * Builds a plant share card and sends it to social platforms. updateData() fills lyShareView with
 * a weather image, labels and energy and saving figures, so it should run before any share button
 * is used. The WeChat, Moments and Weibo handlers render that container to a bitmap at click time
 * and share it through ShareSDK. The QQ handler instead passes the container to the listener.
 * Share results come back through a PlatformActionListener and are shown as toasts posted to the
 * UI thread through mPActivity.
 */
package com.draradex.rrgf.newpop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class PlantSharePop extends AbsPop {

	/**
	 * Codes sent in PopAction. The same values also choose the error translator in the share
	 * result listener.
	 */
	public static class ActionType {
		public static final int weChartClicked = 0;

		public static final int weMovetionClicked = 1;

		public static final int qqClicked = 2;

		public static final int weiboClicked = 4;
	}

	public static class SharePopView extends AbsPopView {
		ImageView ivPlant;
		SubTextView tvPlantWeather;
		SubTextView tvDate;
		SubTextView tvETotal;
		SubTextView tvReduce;
		SubTextView tvEToday;
		LinearLayout lyShareView;

		public SharePopView(Context context) {
			super(context, R.layout.plant_shared_pop_view);
		}

		@OnClick(R.id.btnClose)
		void onCancel() {
			mPop.dismiss();
		}

		@OnClick(R.id.btn_weixin)
		void onWeixin() {
			// The image is captured when the button is tapped, so it reflects whatever updateData
			// last drew.
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));

			Platform wechat = ShareSDK.getPlatform(mAppContext, Wechat.NAME);
			wechat.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
			wechat.share(sp);

			// The listener is told as soon as the share starts, before any result. The outcome
			// arrives later through the result listener's toasts.
			notify(new PopAction(ActionType.weChartClicked, null));
			mPop.dismiss();
		}

		@OnClick(R.id.btn_weixin_pengyou)
		void onWeixinPengyou() {
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));

			Platform weMoment = ShareSDK.getPlatform(WechatMoments.NAME);
			// Moments reuses the weChartClicked code, so its errors are translated by
			// WechatErrorHelper, not by a Moments-specific helper.
			weMoment.setPlatformActionListener(formShareResultListener(ActionType.weChartClicked));
			weMoment.share(sp);

			notify(new PopAction(ActionType.weMovetionClicked, null));
			mPop.dismiss();
		}

		@OnClick(R.id.btn_qq)
		void onQq() {
			// No share happens here. The container view is wrapped in a Variant so the listener
			// can do the QQ share itself.
			notify(new PopAction(ActionType.qqClicked, new Variant(lyShareView)));
			mPop.dismiss();
		}

		@OnClick(R.id.btn_weibo)
		void onWeibo() {
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
			sp.setShareType(Platform.SHARE_IMAGE);
			sp.setImageData(BitmapUtil.convertViewToBitmap(lyShareView));
			// Weibo is the only share here that also sends a title, the app name.
			sp.setTitle(mAppContext.getString(R.string.app_name));

			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(formShareResultListener(ActionType.weiboClicked));
			weibo.share(sp);

			notify(new PopAction(ActionType.weiboClicked, null));
			mPop.dismiss();
		}

		/**
		 * Captures the action code so onError can pick the matching error translator. Codes other
		 * than weChartClicked and weiboClicked produce no toast on error.
		 */
		private PlatformActionListener formShareResultListener(int actionType) {
			return new PlatformActionListener() {
				private final int actionType_ = actionType;

				@Override
				public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
					Logger.d("onComplete");
					handleSharedSuccess();
				}

				@Override
				public void onError(Platform platform, int i, Throwable throwable) {
					Logger.d(throwable);
					switch (actionType_) {
					case ActionType.weChartClicked:
						handleSharedFailed(WechatErrorHelper.convertExceToTip(mAppContext, throwable));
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

		/**
		 * Each result handler posts to the UI thread through mPActivity, so the toast is shown
		 * there whichever thread delivers the share callback.
		 */
		private void handleSharedCancel() {
			mPActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showViewToastShort(mAppContext,
							mAppContext.getString(R.string.stationmainactivity_3), -1);
				}
			});
		}

		private void handleSharedSuccess() {
			mPActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showViewToastShort(mAppContext,
							mAppContext.getString(R.string.stationmainactivity_1), -1);
				}
			});
		}

		private void handleSharedFailed(String errorDetail) {
			mPActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.stationmainactivity_2) + "\n" + errorDetail,
							-1);
				}
			});
		}

		/**
		 * Fills the share card. Each energy value is parsed from a string, so a missing or
		 * non-numeric value shows "--" instead. For example, an energy_day of "12.5" becomes 12.5f
		 * and is formatted by UnitUtil.convertEnergy(12.5f, 24, 10).
		 */
		public void updateData(String plantWeatherImgUrl, String weatherName, String time,
				GetPlantOverviewRetBean overviewRetBean) {
			LoadImageUtil.loadStationViewpagerPic(plantWeatherImgUrl, ivPlant);
			tvPlantWeather.setText(weatherName);
			tvDate.setText(time);

			try {
				float eToday = Float.parseFloat(overviewRetBean.getPower_out().getEnergy_day());
				tvEToday.setText(UnitUtil.convertEnergy(eToday, 24, 10));
			} catch (NumberFormatException | NullPointerException e) {
				tvEToday.setText("--");
			}
			// An energy_type of 1 selects energy_accu for the total, and any other value selects
			// energy_accu_real.
			if (overviewRetBean.getEnergy_type() == 1) {
				try {
					float eTotal = Float.parseFloat(overviewRetBean.getPower_out().getEnergy_accu());
					tvETotal.setText(UnitUtil.convertEnergy(eTotal, 24, 10));
				} catch (NumberFormatException | NullPointerException e) {
					tvETotal.setText("--");
				}
			} else {
				try {
					float eTotal = Float.parseFloat(overviewRetBean.getPower_out().getEnergy_accu_real());
					tvETotal.setText(UnitUtil.convertEnergy(eTotal, 24, 10));
				} catch (NumberFormatException | NullPointerException e) {
					tvETotal.setText("--");
				}
			}

			// An empty saving or "-" shows "--". Otherwise the parse has no fallback, so by this
			// point the saving must be numeric, and getIncome() must be non-null for the check
			// itself.
			if (TextUtils.isEmpty(overviewRetBean.getIncome().getSaving())
					|| overviewRetBean.getIncome().getSaving().equals("-")) {
				tvReduce.setText("--");
			} else {
				float co2 = Float.parseFloat(overviewRetBean.getIncome().getSaving());
				tvReduce.setText(UnitUtil.convertWeight(co2, 24, 10));
			}
		}
	}

	/**
	 * plantId is passed to AbsPop. ShareSDK is initialised before the view exists, so any share
	 * tap comes after SDK setup.
	 */
	public PlantSharePop(Context context, int plantId) {
		super(plantId);
		ShareSDK.initSDK(context);
		popView = AbsPopView.build(context, SharePopView.class);
		popView.setPop(mPopWindow);
		mPopWindow.setContentView(popView);
	}

	@Override
	public void setOnPopActionToggledListener(OnPopActionToggledListener listener) {
		popView.setOnPopActionToggledListener(listener);
	}

	/**
	 * Delegates to the view. The cast holds because the constructor always builds a SharePopView.
	 */
	public void updateData(String plantWeatherImgUrl, String weatherName, String time,
			GetPlantOverviewRetBean overviewRetBean) {
		((SharePopView) popView).updateData(plantWeatherImgUrl, weatherName, time, overviewRetBean);
	}
}
