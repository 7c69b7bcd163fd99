/*
 * Declares the GET endpoints for planned plants. Every method takes its parameters as a string
 * map, which Retrofit writes out as query parameters, and the call runs once per subscription.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 意向电站（计划中的电站）接口
 * path 不要以"/"开头
 */
public interface IntentionService {

    String INTENTION_PATH = "intention/";

    /**
     * modify and delete reply with only the base result, so callers check just the result code.
     */
    @GET(INTENTION_PATH + "modify_intention")
    Observable<BaseResponseBean> modifyIntention(@QueryMap Map<String, String> map);

    @GET(INTENTION_PATH + "get_intention_list")
    Observable<GetIntentionListRetBean> getIntentionList(@QueryMap Map<String, String> map);

    @GET(INTENTION_PATH + "get_intention_detail")
    Observable<GetIntentionDetailRetBean> getIntentionDetail(@QueryMap Map<String, String> map);

    @GET(INTENTION_PATH + "delete_intention")
    Observable<BaseResponseBean> deleteIntention(@QueryMap Map<String, String> map);

    @GET(INTENTION_PATH + "complete_intention")
    Observable<CompleteIntentionPlantRetBean> completeIntention(@QueryMap Map<String, String> map);
}
