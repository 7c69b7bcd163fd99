/*
 * Reports a logger's configuration status to the server. Each method reads the device serial and
 * plant id that earlier config steps saved in shared preferences, then sends them through
 * HttpApi.configLoggerStatus with a fixed status code, 2 or 4. The listener has no overrides, so
 * the reply is not acted on here.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.online.ConfigLoggerStatusRetBean;
import com.draradex.commonutil.apputil.SharedPrefUtil;

public class ConfigHelp {
   
	public static void doNotifyServerDeviceConfig() {
		String gsn = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.TO_CONFIG_PARAM_GSN,
				null);
		// If no plant id was saved, the default 0 is sent; a missing serial is sent as null.
		long plantId = SharedPrefUtil.getLong(MyApplication.getAppContext(), SharedPreKey.TO_CONFIG_PARAM_PLANTID, 0);

		HttpApi.configLoggerStatus(plantId, gsn,2, null,
				new AbsHttpResponseListener<ConfigLoggerStatusRetBean>(null) {
				});
	}

	public static void doNotifyServerDeviceWifiConfigSuccess() {
		String gsn = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.TO_CONFIG_PARAM_GSN,
				null);
		long plantId = SharedPrefUtil.getLong(MyApplication.getAppContext(), SharedPreKey.TO_CONFIG_PARAM_PLANTID, 0);

		HttpApi.configLoggerStatus(plantId, gsn, 4,null, new AbsHttpResponseListener<ConfigLoggerStatusRetBean>(null) {
		});
	}
}
