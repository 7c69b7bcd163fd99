/*
 * Requests one page of ads for this build. It reads the channel name from the manifest metadata
 * key JPUSH_CHANNEL and turns it into an integer code with parseChannel. It sends that code to the
 * ad service along with fixed request values and an SDK-level string, and composes the result with
 * Transformer.apiTransformer bound to the activity.
 */
package com.draradex.rrgf.net.http.serviceimpl;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.draradex.rrgf.net.http.AdServiceFactory;
import com.draradex.rrgf.net.retbean.online.GetAdRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import rx.Observable;

public class AdServiceimpl {
	private RxFragmentActivity ctx;

	public AdServiceimpl(RxFragmentActivity ctx) {
		this.ctx = ctx;
	}

	public Observable<GetAdRetBean> getAd(int page) {
		// Starts as the empty string, so a missing package entry still reaches parseChannel, where
		// an unknown name falls to -1.
		String jpushChannel = "";
		try {
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			jpushChannel = appInfo.metaData.getString("JPUSH_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// For example, on API level 28 this becomes Home_Android_28.
		String osVersion = "Home_Android_" + Build.VERSION.SDK_INT;
		return AdServiceFactory.instanceAdService().getAd(5, page, 16, parseChannel(jpushChannel), "Home_Android_1.6.8", osVersion)
				.compose(Transformer.apiTransformer(ctx, false));
	}

	/**
	 * Maps each known channel name to its own fixed code; null and unlisted names both give -1.
	 * For example, "official" gives 24.
	 */
	private int parseChannel(String channel) {
		if (null == channel) {
			return -1;
		}
		switch (channel) {
		case "tencent":
			return 18;
		case "market_360":
			return 19;
		case "googleplay":
			return 20;
		case "baidu":
			return 21;
		case "xiaomi":
			return 22;
		case "huawei":
			return 23;
		case "official":
			return 24;
		case "oppo":
			return 25;
		case "vivo":
			return 26;
		default:
			return -1;
		}
	}
}
