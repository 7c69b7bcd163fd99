/*
 * Retrofit declaration of the three migration GET calls; each returns an RxJava Observable that
 * MigrationPresenter composes and subscribes to.
 */
package com.draradex.rrgf.migration.service;

import com.draradex.rrgf.migration.bean.response.MigrationAccountRetBean;
import com.draradex.rrgf.migration.bean.response.TimeListRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The account migration calls (paths without a leading "/").
 */
public interface MigrationService {

    /**
     * Joined to the Retrofit base URL, so getAccountInfo(42) requests
     * migration/get_account_info?uid=42 under it, and submit(42, 7) sends uid=42&id=7.
     */
    String MIGRATION_PATH = "migration/";

    @GET(MIGRATION_PATH + "get_account_info")
    Observable<MigrationAccountRetBean> getAccountInfo(@Query("uid") long uid);

    @GET(MIGRATION_PATH + "get_time_list")
    Observable<TimeListRetBean> getTimeList(@Query("uid") long uid);

    @GET(MIGRATION_PATH + "submit")
    Observable<BaseResponseBean> submit(@Query("uid") long uid, @Query("id") long timeId);
}
