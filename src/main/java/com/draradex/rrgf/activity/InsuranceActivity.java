package com.draradex.rrgf.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.util.ExceptionUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The insurance pages (extra "title"), at the address DebugActivity keeps in
 * SharedPreKey.INSURANCE_API. DebugActivity's first row (the public servers) keeps none: then the
 * API server, whose address falls back to that row, names the page (insurance/get_insurance_url,
 * JSON with "url").
 */
public class InsuranceActivity extends WebViewActivity {

    @Override
    protected String getUrl(Bundle extras) {
        String url = SharedPrefUtil.getString(mAppContext, SharedPreKey.INSURANCE_API, null);
        if (url == null) {
            ServiceFactory.instanceUserService().getInsuranceURL().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String page = JSON.parseObject(response.body().string()).getString("url");
                        if (page != null) {
                            webView.loadUrl(page);
                        }
                    } catch (Exception e) {
                        ExceptionUtil.handleException(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ExceptionUtil.handleException(t);
                }
            });
        }
        return url;
    }
}
