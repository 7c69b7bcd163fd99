/*
 * Declares three GET calls on data loggers, each keyed by the serial number passed as sn.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetLastFrameRetBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 采集器接口
 * path 不要以"/"开头
 */
public interface LoggerService {

    String LOGGER_PATH = "logger/";

    /** 采集器序列号是否有效 */
    @GET(LOGGER_PATH + "check_datalogger")
    Observable<BaseResponseBean> checkDatalogger(@Query("sn") String sn);

    /**
     * Also sends uid, unlike the other two calls, which need only the serial number.
     */
    @GET(LOGGER_PATH + "get_datalogger_detail")
    Observable<GetCollectorDetailRetBean> getDataloggerDetail(@Query("sn") String sn, @Query("uid") long uid);

    /** 采集器最后一次上传数据的时间 */
    @GET(LOGGER_PATH + "get_last_frame")
    Observable<GetLastFrameRetBean> getLastFrame(@Query("sn") String sn);
}
