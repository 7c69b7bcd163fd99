package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.SharedPreKey;

/**
 * The insurance pages (extra "title"), at the address DebugActivity keeps in
 * SharedPreKey.INSURANCE_API.
 */
public class InsuranceActivity extends WebViewActivity {

    @Override
    protected String getUrl(Bundle extras) {
        return SharedPrefUtil.getString(mAppContext, SharedPreKey.INSURANCE_API, null);
    }
}
