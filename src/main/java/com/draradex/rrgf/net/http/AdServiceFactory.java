/*
 * Builds the ad-server Retrofit from the stored host, falling back to DEFAULT_AD_API, and caches
 * it until that host changes.
 */
package com.draradex.rrgf.net.http;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.http.service.AdService;

import retrofit2.Retrofit;

/**
 * 广告服务的工厂。广告服务器的地址是DebugActivity写入的SharedPreKey.AD_API（不带路径），没有写入时为外网地址。
 */
public class AdServiceFactory {

    /** 外网（DebugActivity第0行） */
    public static final String DEFAULT_AD_API = "http://api-cdn.portal.example";

    private static Retrofit retrofit;

    public static synchronized AdService instanceAdService() {
        String host = SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.AD_API, DEFAULT_AD_API);
        // Retrofit requires a base URL that ends in "/", so a host stored without one gets it
        // appended, and relative paths such as "ad/get_ad_list" attach under it.
        String baseUrl = host.endsWith("/") ? host : host + "/";
        // The cached instance is reused only while its URL equals the slash-terminated one;
        // synchronized keeps callers from racing on the static field.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = ServiceFactory.build(baseUrl);
        }
        return retrofit.create(AdService.class);
    }
}
