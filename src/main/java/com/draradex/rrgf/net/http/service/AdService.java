/*
 * Declares the ad-list GET on the ad server; Retrofit writes the six parameters into the query
 * string and returns the parsed GetAdRetBean as an Observable.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.online.GetAdRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 广告接口（广告服务器SharedPreKey.AD_API）
 * path 不要以"/"开头
 */
public interface AdService {

    @GET("ad/get_ad_list")
    Observable<GetAdRetBean> getAd(@Query("platform") int platform, @Query("page") int page,
                                   @Query("company_id") int companyId, @Query("channel") int channel,
                                   @Query("app_version") String appVersion, @Query("os_version") String osVersion);
}
