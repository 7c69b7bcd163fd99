/*
 * Declares the Retrofit endpoints for power plants. They cover creating, listing, searching,
 * editing and deleting plants, managing plant pictures, devices and company associations, and
 * reading income, power, battery and self-use statistics by day, week, month or year. Retrofit
 * turns each method into an HTTP request whose relative path is resolved against the base URL of
 * the Retrofit instance that creates the proxy. Each returned Observable yields the response
 * converted to the named bean type. All calls except the two picture POSTs are GETs whose
 * parameters go in the query string, either one @Query per argument or a map the caller builds.
 * The interface holds no state between calls.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.SearchStationsRetBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteIntentionPlantRetBean;
import com.draradex.rrgf.net.retbean.online.CreateIntentionRetBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.net.retbean.online.GetCurrencyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIncomeYearRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantIntroRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantProfileRetBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticDayRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticMonthRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticWeeklyRetBean;
import com.draradex.rrgf.net.retbean.online.GetStationPowerStaticYearRetBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * path 不要以"/"开头，否则会有影响
 */

public interface PlantService {


    /**
     * Interface fields are implicitly public static final, so this concatenates into each
     * annotation value as a compile-time constant. Retrofit resolves a relative path such as
     * plant/get_company against the base URL's path. A leading slash would resolve from the host
     * root and drop any path the base URL carries.
     */
    String PLANT_PATH = "plant/";

    /**
     * Spells the plant/ prefix out literally instead of using PLANT_PATH, so renaming that
     * constant would not change this path. The uid is a primitive long, so it is always sent, even
     * when it is 0.
     */
    @GET("plant/find_timezone_list")
    Observable<FindTimezoneListRetBean>
    findTimezoneList(@Query("uid") long uid);
    /**
     * Plant creation is a GET, and every field of the new plant comes from the map. Retrofit
     * rejects a null map, null key or null value with IllegalArgumentException, so callers must
     * leave out absent fields rather than map them to null.
     */
    @GET(PLANT_PATH + "create_plant")
    Observable<CreateIntentionRetBean>
    createPlant(@QueryMap Map<String, String> map);

    /**
     * The method name differs from the server path find_plant_list. Search by path when matching
     * this call to server logs.
     */
    @GET(PLANT_PATH + "find_plant_list")
    Observable<GetStationsRetBean> getPlantList(@QueryMap Map<String, String> queryParams);

    /**
     * Paging and filter keys are whatever the caller puts in the map; none are fixed here.
     */
    @GET(PLANT_PATH + "find_area_list")
    Observable<GetResidenceRetBean> getResidenceList(@QueryMap Map<String, String> queryParams);

    /**
     * Served by get_plant_profile, despite the method name. Both ids are primitive longs and are
     * always included in the query.
     */
    @GET(PLANT_PATH + "get_plant_profile")
    Observable<GetPlantProfileRetBean> getPlantInfo(@Query("uid") long uid, @Query("plant_id") long plantId);

    /**
     * The same uid/plant_id pair as getPlantInfo, but the response is parsed as a device list.
     */
    @GET(PLANT_PATH + "get_plant_device_list")
    Observable<GetDeviceListRetBean> getPlantDeviceList(@Query("uid") long uid, @Query("plant_id") long plantId);

    /**
     * Deletion is also a plain GET. Nothing runs until the Observable is subscribed, and each new
     * subscription sends the request again.
     */
    @GET(PLANT_PATH + "delete_plant")
    Observable<BaseResponseBean> deletePlant(@QueryMap Map<String, String> queryParams);

    /**
     * The path spells compute_finace as shown. Its bean type, CompleteFinceRetBean, is also reused
     * by modifyPlantPhone and doChangeEnergyType.
     */
    @GET(PLANT_PATH + "compute_finace")
    Observable<CompleteFinceRetBean> computeFinace(@QueryMap Map<String, String> queryParams);

    /**
     * Keys needed to complete a plant are supplied by the caller's map. Nothing here validates
     * them.
     */
    @GET(PLANT_PATH + "complete_plant")
    Observable<CompleteIntentionPlantRetBean> completePlant(@QueryMap Map<String, String> queryParams);

    /**
     * The parameter name plant_id matches the query key. Other methods here use plantId for the
     * same value.
     */
    @GET(PLANT_PATH + "get_plant_overview")
    Observable<GetPlantOverviewRetBean> getPlantOverview(@Query("uid") long uid, @Query("plant_id") long plant_id);

    /**
     * Day-level power-out statistics. Its siblings for other ranges sit further down: the "month2"
     * path is parsed as the Weekly bean and the "month" path as the Month bean.
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_day")
    Observable<GetStationPowerStaticDayRetBean> getPlantPowerDay(@QueryMap Map<String, String> map);

    /**
     * This path is camelCase, unlike most snake_case paths here. A null phone makes Retrofit omit
     * the phone parameter entirely, while both ids are always sent.
     */
    @GET(PLANT_PATH + "modifyPlantPhone")
    Observable<CompleteFinceRetBean> modifyPlantPhone(@Query("uid")long uid, @Query("plant_id")long plant_id,
                                                      @Query("phone")String phone);

    /**
     * 获取公司基本信息
     *
     * @param company_id
     * @return
     */
    @GET(PLANT_PATH + "get_company")
    Observable<GetCompanyRetBean> getCompany(@Query("company_id") int company_id);

    /**
     * 获取公司列表
     *
     * @param name         公司名称
     * @param company_type 公司类型
     * @return
     */
    @GET(PLANT_PATH + "get_company_list")
    Observable<GetCompanyListRetBean> getCompanyList(@Query("name") String name, @Query("company_type") int company_type);

    /**
     * 修改电站名称
     */
    @GET(PLANT_PATH + "modify_plant_name")
    Observable<BaseResponseBean> modifyPlantName(@QueryMap Map<String, String> map);

    /**
     * 修改电站类型
     */
    @GET(PLANT_PATH + "modify_plant_type")
    Observable<BaseResponseBean> modifyPlantType(@QueryMap Map<String, String> map);

    /**
     * 修改电站位置
     */
    @GET(PLANT_PATH + "modify_plant_location")
    Observable<BaseResponseBean> modifyPlantLocation(@QueryMap Map<String, String> map);

    /**
     * 修改电站运维信息
     */
    @GET(PLANT_PATH + "modify_plant_setting_profile")
    Observable<BaseResponseBean> modifyPlantSettingProfile(@QueryMap Map<String, String> map);

    /**
     * 修改电站成本
     */
    @GET(PLANT_PATH + "modify_plant_cost")
    Observable<BaseResponseBean> modifyPlantCost(@QueryMap Map<String, String> map);

    /**
     * 修改财务信息
     */
    @GET(PLANT_PATH + "modify_plant_finace_profile")
    Observable<BaseResponseBean> modifyPlantFinaceProfile(@QueryMap Map<String, String> map);

    /**
     * 修改电站关于信息
     */
    @GET(PLANT_PATH + "modify_plant_about")
    Observable<BaseResponseBean> modifyPlantAbout(@QueryMap Map<String, String> map);

    /**
     * 获取电站图片
     */
    @GET(PLANT_PATH + "get_plant_pics")
    Observable<GetPlantPicsRetBean> getPlantPics(@Query("plant_id") long plant_id);

    /**
     * 修改/更新电站图片
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "update_plant_pic")
    Observable<BaseResponseBean> updatePlantPic(@FieldMap Map<String,String> map);

    /**
     * 上传电站图片
     */
    @FormUrlEncoded
    @POST(PLANT_PATH + "upload_plant_pic")
    Observable<BaseResponseBean> uploadPlantPic(@FieldMap Map<String,String> map);

    /**
     * 上传电站默认图片
     */
    @GET(PLANT_PATH + "upload_plant_default_pic")
    Observable<BaseResponseBean> uploadPlantDefaultPic(@Query("uid") long uid, @Query("num") int num, @Query("plant_id") long plantId, @Query("url") String url);

    /**
     * 电站删除图片
     */
    @GET(PLANT_PATH + "delete_plant_pic")
    Observable<BaseResponseBean> deletePlantPic(@QueryMap Map<String,String> map);

    /**
     * 绑定电站设备
     */
    @GET(PLANT_PATH + "bind_plant_device")
    Observable<BaseResponseBean> bindPlantDevice(@Query("uid") long uid, @Query("plant_id") long plantId, @Query("gsn") String gsn);

    /**
     * 添加EPC关联用户
     */
    @GET(PLANT_PATH + "addEpcAssociation")
    Observable<BaseResponseBean> addEpc(@Query("plantId") long plantId, @Query("companyId") int companyId);


    /**
     * 增加代理关联
     */
    @GET(PLANT_PATH + "add_association")
    Observable<BaseResponseBean> addAssociation(@Query("plant_id") long plantId, @Query("company_id") int companyId);

    /**
     * 删除代理关联
     */
    @GET(PLANT_PATH + "delete_association")
    Observable<BaseResponseBean> deleteAssociation(@Query("plant_id") long plantId);

    /**
     * 删除EPC关联用户
     */
    @GET(PLANT_PATH + "delEpcAssociation")
    Observable<BaseResponseBean> delEpc(@Query("plantId") long plantId, @Query("companyId") int companyId);

    /**
     * 获取电站收益（月）
     */
    @GET(PLANT_PATH + "get_plant_income_statics_month")
    Observable<GetPlantIncomeMonthRetBean>
    getPlantIncomeMonth(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站收益（周）
     */
    @GET(PLANT_PATH + "get_plant_income_statics_month2")
    Observable<GetPlantIncomeWeeklyRetBean>
    getPlantIncomeWeekly(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站收益（年）
     */
    @GET(PLANT_PATH + "get_plant_income_statics_year")
    Observable<GetPlantIncomeYearRetBean>
    getPlantIncomeYear(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站发电量（月）
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_month")
    Observable<GetStationPowerStaticMonthRetBean>
    getPlantPowerMonth(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站发电量（周）
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean>
    getPlantPowerWeekly(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站发电量（年）
     */
    @GET(PLANT_PATH + "get_plant_powerout_statics_year")
    Observable<GetStationPowerStaticYearRetBean>
    getPlantPowerYear(@QueryMap Map<String, String> queryParams);

    /**
     * 获取电站负载功率
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_day")
    Observable<GetStationPowerStaticDayRetBean>
    getPlantPowerInDay(@QueryMap Map<String, String> queryParams);

    /**
     * Power-in statistics for a month. Like every map-based statistics call here, the map keys are
     * not checked and are sent as-is.
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_month")
    Observable<GetStationPowerStaticMonthRetBean>
    getPlantPowerInMonth(@QueryMap Map<String, String> queryParams);

    /**
     * The month2 path pairs with the Weekly bean type. Swapping it with the month variant would
     * parse the wrong response shape.
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean>
    getPlantPowerInWeekly(@QueryMap Map<String, String> queryParams);

    /**
     * The year range of the power-in family. It reuses the year bean shared by the power-out,
     * self-use, net and battery year calls.
     */
    @GET(PLANT_PATH + "get_plant_powerin_statics_year")
    Observable<GetStationPowerStaticYearRetBean>
    getPlantPowerInYear(@QueryMap Map<String, String> queryParams);

    /**
     * 获取自用发电量
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_day")
    Observable<GetStationPowerStaticDayRetBean>
    getPlantUseSelfDay(@QueryMap Map<String, String> queryParams);

    /**
     * Self-use statistics for a month. The day, week, month and year variants differ only in path
     * suffix and bean type.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_month")
    Observable<GetStationPowerStaticMonthRetBean>
    getPlantUseSelfMonth(@QueryMap Map<String, String> queryParams);

    /**
     * Weekly self-use statistics come from the month2 path, following the same convention as the
     * other statistics families.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean>
    getPlantUseSelfWeekly(@QueryMap Map<String, String> queryParams);

    /**
     * Yearly self-use statistics. The parameters are supplied entirely by the caller's map.
     */
    @GET(PLANT_PATH + "get_plant_usageself_statics_year")
    Observable<GetStationPowerStaticYearRetBean>
    getPlantUseSelfYear(@QueryMap Map<String, String> queryParams);

    /**
     * 获取pv功率(日)
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_day")
    Observable<GetStationPowerStaticDayRetBean>
    getPlantPowerNetDay(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取pv功率(月)
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_month")
    Observable<GetStationPowerStaticMonthRetBean>
    getPlantPowerNetMonth(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取pv功率(周)
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean>
    getPlantPowerNetWeekly(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取pv功率(年)
     */
    @GET(PLANT_PATH + "get_plant_powernet_statics_year")
    Observable<GetStationPowerStaticYearRetBean>
    getPlantPowerNetYear(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取电池功率(日)
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_day")
    Observable<GetStationPowerStaticDayRetBean>
    getPlantBatteryDay(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取电池功率(月)
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_month")
    Observable<GetStationPowerStaticMonthRetBean>
    getPlantBatteryMonth(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取电池功率(周)
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_month2")
    Observable<GetStationPowerStaticWeeklyRetBean>
    getPlantBatteryWeekly(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取电池功率(年)
     */
    @GET(PLANT_PATH + "get_plant_battery_statics_year")
    Observable<GetStationPowerStaticYearRetBean>
    getPlantBatteryYear(@Query("plant_id") long plantId, @Query("item") int item, @Query("date") String date);

    /**
     * 获取电站概况
     */
    @GET(PLANT_PATH + "get_plant_intro")
    Observable<GetPlantIntroRetBean>
    getPlantIntro(@Query("uid") long uid, @Query("plant_id") long plantId);

    /**
     * 获取电站当前状况
     */
    @GET(PLANT_PATH + "get_plant_condition_new")
    Observable<GetStationConditionRetBean>
    getPlantCondition(@Query("plant_id") long plantId);

    /**
     * 获取图片列表
     */
    @GET(PLANT_PATH + "get_pics_list")
    Observable<GetPicsListRetBean>
    getPicsList(@Query("uid") long uid, @Query("type") int type);


    /**
     * 获取货币列表
     */
    @GET("plant/allCurrency")
    Observable<GetCurrencyRetBean>
    getCurrency();

    /**
     * 修改电站能源类型
     * @param uid
     * @param plantId
     * @param energyType
     * @return
     */
    @GET(PLANT_PATH + "doChangeEnergyType")
    Observable<CompleteFinceRetBean>
    doChangeEnergyType(@Query("uid") long uid,@Query("plantId") long plantId,
                       @Query("energyType") int energyType);

    /**
     * A general-purpose modify call. Which plant fields change depends only on the map the caller
     * passes.
     */
    @GET(PLANT_PATH + "modifyPlant")
    Observable<BaseResponseBean>
    modifyPlant(@QueryMap Map<String, String> params);

    /**
     * Takes twelve query parameters. String arguments that are null are left out of the query. The
     * int and float arguments are primitives, so they are always sent; a capacity bound of 0 is
     * transmitted as "0", not omitted. Floats are formatted with their string value, for example
     * 121.5f becomes "121.5".
     */
    @GET(PLANT_PATH + "search_plant_list")
    Observable<SearchStationsRetBean>
    searchPlantList(@Query("uid") long uid, @Query("page_num") int pageNum, @Query("sort_type") int sortType,
                    @Query("city_code") String cityCode, @Query("map_type") String mapType,
                    @Query("longitude") float longitude, @Query("latitude") float latitude,
                    @Query("name") String name, @Query("type") int type,
                    @Query("capacity_upper") int capacityUpper, @Query("capacity_lower") int capacityLower,
                    @Query("grid_type") int gridType);
}
