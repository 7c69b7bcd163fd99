/*
 * Keeps one Retrofit instance for the REST API, keyed by the base URL read from shared preferences
 * on every call, and hands out service proxies from it. retrofit() compares the cached instance's
 * URL with the current one and rebuilds when they differ, so a changed debug setting takes effect
 * on the next instance call. build() is also used by AdServiceFactory for the ad server.
 */
package com.draradex.rrgf.net.http;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.NetConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.net.http.service.DeviceService;
import com.draradex.rrgf.net.http.service.IntentionService;
import com.draradex.rrgf.net.http.service.LoggerService;
import com.draradex.rrgf.net.http.service.PlantService;
import com.draradex.rrgf.migration.service.MigrationService;
import com.draradex.rrgf.net.http.service.UserService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Retrofit服务的工厂。基础地址是DebugActivity写入的SharedPreKey.DEBUG_API，没有写入时为外网地址；
 * 地址改变后下一次取服务时按新地址重建。
 */
public class ServiceFactory {

    /** 外网（DebugActivity第0行） */
    public static final String DEFAULT_API = "http://api-cdn.portal.example/v/ap.2.0/";

    /**
     * Guarded by the synchronized retrofit(); null until the first service is requested.
     */
    private static Retrofit retrofit;

    /** REST接口的基础地址，以"/"结尾 */
    public static String getBaseUrl() {
        // The stored string is used as it is, with no "/" appended, unlike AdServiceFactory.
        return SharedPrefUtil.getString(MyApplication.getAppContext(), SharedPreKey.DEBUG_API, DEFAULT_API);
    }

    private static synchronized Retrofit retrofit() {
        String baseUrl = getBaseUrl();
        // Services created earlier stay bound to the old instance; only later calls see the new
        // URL.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = build(baseUrl);
        }
        return retrofit;
    }

    /** fastjson转换、RxJava 1适配、默认超时的Retrofit */
    static Retrofit build(String baseUrl) {
        // A new OkHttpClient per build; both timeouts are NetConstant values in milliseconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(NetConstant.DEFAULT_HTTP_CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetConstant.DEFAULT_HTTP_SOCKET_TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        // fastjson converts response bodies to each method's bean type, and the RxJava adapter
        // lets methods return Observables.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Each call makes a fresh proxy from the current Retrofit, so callers need not cache it.
     */
    public static UserService instanceUserService() {
        return retrofit().create(UserService.class);
    }

    public static PlantService instancePlantService() {
        return retrofit().create(PlantService.class);
    }

    public static IntentionService instanceIntentionService() {
        return retrofit().create(IntentionService.class);
    }

    public static LoggerService instanceLoggerService() {
        return retrofit().create(LoggerService.class);
    }

    public static DeviceService instanceDeviceService() {
        return retrofit().create(DeviceService.class);
    }

    public static MigrationService instanceMigrationService() {
        return retrofit().create(MigrationService.class);
    }
}
