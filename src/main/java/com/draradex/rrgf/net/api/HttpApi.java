/*
 * Exposes the app's callback-style server calls as static methods. Each public method picks a
 * path, builds its query parameters and hands them to one of four private dispatchers. getAsUser
 * puts the logged-in uid first and then the call's own parameters. One get overload sends a ready
 * RequestParams, the other sends a request bean as a query, and post sends a bean as a form body.
 * getAsUser, the bean get and post catch a missing login before anything is sent, and post also
 * catches an encoding error; each reports it through the listener instead of throwing.
 */
package com.draradex.rrgf.net.api;

import com.draradex.rrgf.base.AbstractActivity;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;
import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.NoUidException;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.AsynchttpClient;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.reqbean.base.BaseReqBean;
import com.draradex.rrgf.net.reqbean.online.BaseDeviceIdReqBean;
import com.draradex.rrgf.net.reqbean.online.BasePlantIdUidReqBean;
import com.draradex.rrgf.net.reqbean.online.BindPlantDeviceReqBean;
import com.draradex.rrgf.net.reqbean.online.ConfigToNetworkReqBean;
import com.draradex.rrgf.net.reqbean.online.EditCollectorReqBean;
import com.draradex.rrgf.net.reqbean.online.EditDeviceInfoReqBean;
import com.draradex.rrgf.net.reqbean.online.GetCollectorDetailReqBean;
import com.draradex.rrgf.net.reqbean.online.GetDelPlantPicReqBean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionDetailReqbean;
import com.draradex.rrgf.net.reqbean.online.GetIntentionlistReqBean;
import com.draradex.rrgf.net.reqbean.online.GetPlantListReqbean;
import com.draradex.rrgf.net.reqbean.online.GetResidenceReqbean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantAboutReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantCostReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantFinaceProfileReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantNameReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantSettingProfileReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantTypeReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.reqbean.online.UploadReplacePlantPicReqBean;
import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.GetDeviceListRetBean;
import com.draradex.rrgf.net.retbean.GetStationConditionRetBean;
import com.draradex.rrgf.net.retbean.GetStationsRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.online.BindPlantDeviceRetBean;
import com.draradex.rrgf.net.retbean.online.CompleteFinceRetBean;
import com.draradex.rrgf.net.retbean.online.ConfigLoggerStatusRetBean;
import com.draradex.rrgf.net.retbean.online.FindTimezoneListRetBean;
import com.draradex.rrgf.net.retbean.online.GetCollectorDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetCompanyRetBean;
import com.draradex.rrgf.net.retbean.online.GetEventDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionListRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailRetBean;
import com.draradex.rrgf.net.retbean.online.GetMyMindProfileRetBean;
import com.draradex.rrgf.net.retbean.online.GetPicsListRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantOverviewRetBean;
import com.draradex.rrgf.net.retbean.online.GetPlantPicsRetBean;
import com.draradex.rrgf.net.retbean.online.GetResidenceRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.HttpUtil;
import com.loopj.android.http.RequestParams;

import org.apache.http.HttpEntity;

import java.io.UnsupportedEncodingException;

/**
 * 网络请求的静态入口（回调方式）。每个方法的最后两个参数是发起请求的界面（不为null时显示进度框）和响应监听器。
 * 地址为ServiceFactory的基础地址（SharedPreKey.DEBUG_API）加上各接口的路径；需要登录的请求带上当前用户的uid，
 * 没有用户登录时请求不发出，监听器收到onFailed(null, NoUidException)。
 */
public class HttpApi {

    /**
     * These prefixes are concatenated straight after ServiceFactory.getBaseUrl() with no separator
     * added, so each one ends in a slash to meet the endpoint name: USER plus "login" gives
     * user/login.
     */
    private static final String USER = "user/";
    private static final String PLANT = "plant/";
    private static final String LOGGER = "logger/";
    private static final String DEVICE = "device/";
    private static final String INTENTION = "intention/";
    private static final String MESSAGE = "message/";

    // ============ 用户 ============

    public static void smsReg(String phone, String nike, String pwd, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(USER + "reg_by_phone", params().addNoDecode("phone", phone).addNoDecode("nike", nike).addNoDecode("pwd", pwd).create(), ctx, l);
    }

    /**
     * Registration confirm sends the terminal info and isAccept=1 along with the code, as regEmail
     * does; smsReg itself sends neither.
     */
    public static void smsRegConfirm(String mobile, String code, AbstractActivity ctx, AbsHttpResponseListener<SmsRegConfirmRetBean> l) {
        get(USER + "sms_reg_confirm", terminalParams().addNoDecode("mobile", mobile).addNoDecode("sms_code", code).add("isAccept", 1).create(), ctx, l);
    }

    /**
     * Sends only the phone, to find_pwd_by_phone, with no uid and no terminal info, so it works
     * with nobody logged in.
     */
    public static void smsLogin(String phone, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(USER + "find_pwd_by_phone", params().addNoDecode("phone", phone).create(), ctx, l);
    }

    /**
     * Sends the same terminal fields as login, so a code login reports the device the same way a
     * password login does.
     */
    public static void smsLoginConfirm(String mobile, String code, AbstractActivity ctx, AbsHttpResponseListener<SmsLoginConfirmRetBean> l) {
        get(USER + "sms_login_confirm", terminalParams().addNoDecode("mobile", mobile).addNoDecode("sms_code", code).create(), ctx, l);
    }

    /**
     * Requires a login: with uid 0 nothing is sent and the listener fails instead.
     */
    public static void smsModify(String phone, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "modify_by_phone", p -> p.addNoDecode("phone", phone), ctx, l);
    }

    public static void smsModifyConfirm(String mobile, String code, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "sms_modify_confirm", p -> p.addNoDecode("mobile", mobile).addNoDecode("sms_code", code), ctx, l);
    }

    /**
     * Sends nike and pwd in the query as given, next to the terminal info.
     */
    public static void regEmail(String email, String nike, String pwd, AbstractActivity ctx, AbsHttpResponseListener<RegEmailRetBean> l) {
        get(USER + "reg_by_email", terminalParams().addNoDecode("email", email).addNoDecode("nike", nike)
                .addNoDecode("pwd", pwd).add("isAccept", 1).create(), ctx, l);
    }

    public static void modifyEmailConfirm(String email, String code, AbstractActivity ctx, AbsHttpResponseListener<ModifyEmailConfirmRetBean> l) {
        getAsUser(USER + "email_modify_confirm", p -> p.addNoDecode("code", code).addNoDecode("email", email), ctx, l);
    }

    /**
     * Adds the current app language from lan() next to the email.
     */
    public static void emailLogin(String email, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(USER + "find_pwd_by_email", params().addNoDecode("email", email).addNoDecode("lan", lan()).create(), ctx, l);
    }

    /**
     * Logged-in counterpart of emailLogin: the same email and lan plus the uid, sent to
     * modify_by_email.
     */
    public static void modifyUserEmail(String email, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "modify_by_email", p -> p.addNoDecode("email", email).addNoDecode("lan", lan()), ctx, l);
    }

    /**
     * Same shape as smsLoginConfirm, with the keys email and code in place of mobile and sms_code.
     */
    public static void emailLoginConfirm(String email, String code, AbstractActivity ctx, AbsHttpResponseListener<EmailLoginConfirmRetBean> l) {
        get(USER + "email_login_confirm", terminalParams().addNoDecode("email", email).addNoDecode("code", code).create(), ctx, l);
    }

    /**
     * The credentials go as user_id and user_pass in the query of a GET, together with
     * terminalParams.
     */
    public static void login(String account, String password, AbstractActivity ctx, AbsHttpResponseListener<LoginRetBean> l) {
        get(USER + "login", terminalParams().addNoDecode("user_id", account).addNoDecode("user_pass", password).create(), ctx, l);
    }

    /**
     * The lambda p -> p adds nothing, so the request carries only the uid.
     */
    public static void loginOut(AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "logout", p -> p, ctx, l);
    }

    /**
     * user_type is added as a number and the other three values as strings through addNoDecode.
     */
    public static void bindThirdParty(int userType, String userCode, String nikeName, String photo, AbstractActivity ctx, AbsHttpResponseListener<BindThirdPartyRetBean> l) {
        getAsUser(USER + "bind_thirdparty", p -> p.add("user_type", userType).addNoDecode("user_code", userCode)
                .addNoDecode("nike_name", nikeName).addNoDecode("photo", photo), ctx, l);
    }

    /**
     * Sends only user_type and user_code, which bindThirdParty also sends, to the ubind_thirdparty
     * path.
     */
    public static void UnbindThirdparty(int userType, String userCode, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "ubind_thirdparty", p -> p.add("user_type", userType).addNoDecode("user_code", userCode), ctx, l);
    }

    /**
     * The new password goes into the query as given, after the uid.
     */
    public static void modifyUserPwd(String password, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(USER + "modify_user_password", p -> p.addNoDecode("password", password), ctx, l);
    }

    /**
     * getUserInfo, getMyMindProfile, findTimezoneList and getPicsList all send the uid alone
     * through p -> p.
     */
    public static void getUserInfo(AbstractActivity ctx, AbsHttpResponseListener<GetUserInfoRetBean> l) {
        getAsUser(USER + "get_user_info", p -> p, ctx, l);
    }

    /**
     * The bean goes as a form body through post, not as a query like the plant edits below.
     */
    public static void modifyUserInfo(ModifyUserInfoReqbean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        post(USER + "modify_user_info", reqBean, ctx, l);
    }

    public static void getMyMindProfile(AbstractActivity ctx, AbsHttpResponseListener<GetMyMindProfileRetBean> l) {
        getAsUser(USER + "get_my_mind_profile", p -> p, ctx, l);
    }

    /** 消息提醒设置，各项为开(1)或关(0) */
    public static void setMyMindProfile(Object isMyStationAlarm, Object isMyStationNotification, Object isMyStationAlarmEmail,
                                        Object isMyStationAlarmSms, Object isHidden, Object isManageMsg, Object isOfflineMsg,
                                        AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        // Each argument may be a Boolean or a Number and goes through flag, so the server only
        // ever gets 0 or 1: true gives 1, Integer 2 gives 1, 0 gives 0 and null gives 0.
        getAsUser(USER + "set_my_mind_profile", p -> p.add("is_my_station_alarm", flag(isMyStationAlarm))
                .add("is_my_station_notification", flag(isMyStationNotification))
                .add("is_my_station_alarm_email", flag(isMyStationAlarmEmail))
                .add("is_my_station_alarm_sms", flag(isMyStationAlarmSms))
                .add("is_hidden", flag(isHidden))
                .add("is_manage_msg", flag(isManageMsg))
                .add("is_offline_msg", flag(isOfflineMsg)), ctx, l);
    }

    // ============ 电站 ============

    public static void getPlantList(GetPlantListReqbean reqBean, AbstractActivity ctx, AbsHttpResponseListener<GetStationsRetBean> l) {
        get(PLANT + "find_plant_list", reqBean, ctx, l);
    }

    /**
     * The bean's fields become the query through HttpUtil.buildRequestParams in the bean overload
     * of get.
     */
    public static void getResidenceList(GetResidenceReqbean reqBean, AbstractActivity ctx, AbsHttpResponseListener<GetResidenceRetBean> l) {
        get(PLANT + "find_area_list", reqBean, ctx, l);
    }

    public static void findTimezoneList(AbstractActivity ctx, AbsHttpResponseListener<FindTimezoneListRetBean> l) {
        getAsUser(PLANT + "find_timezone_list", p -> p, ctx, l);
    }

    public static void getPlantDeviceList(long plantId, AbstractActivity ctx, AbsHttpResponseListener<GetDeviceListRetBean> l) {
        getAsUser(PLANT + "get_plant_device_list", p -> p.add("plant_id", plantId), ctx, l);
    }

    /**
     * Needs a login, unlike getPlantCondition below.
     */
    public static void getPlantOverview(long plantId, AbstractActivity ctx, AbsHttpResponseListener<GetPlantOverviewRetBean> l) {
        getAsUser(PLANT + "get_plant_overview", p -> p.add("plant_id", plantId), ctx, l);
    }

    /**
     * Sends no uid: plant_id and the caller's date string go as given, so this works with nobody
     * logged in.
     */
    public static void getPlantCondition(long plantId, String date, AbstractActivity ctx, AbsHttpResponseListener<GetStationConditionRetBean> l) {
        get(PLANT + "get_plant_condition_new", params().add("plant_id", plantId).addNoDecode("date", date).create(), ctx, l);
    }

    /**
     * From here to modifyPlantAbout, each call sends its bean as a GET query through the bean
     * overload of get.
     */
    public static void deletePlant(BasePlantIdUidReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "delete_plant", reqBean, ctx, l);
    }

    public static void modifyPlantName(ModifyPlantNameReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_name", reqBean, ctx, l);
    }

    public static void modifyPlantType(ModifyPlantTypeReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_type", reqBean, ctx, l);
    }

    public static void modifyPlantSettingProfile(ModifyPlantSettingProfileReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_setting_profile", reqBean, ctx, l);
    }

    public static void modifyPlantCost(ModifyPlantCostReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_cost", reqBean, ctx, l);
    }

    public static void modifyPlantFinaceProfile(ModifyPlantFinaceProfileReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_finace_profile", reqBean, ctx, l);
    }

    public static void modifyPlantAbout(ModifyPlantAboutReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "modify_plant_about", reqBean, ctx, l);
    }

    /** 收益测算，容量单位kW，贷款利率为小数 */
    public static void computeFinace(float area, int type, float capacity, String cityCode, float feeElc, int gridType, String mapType,
                                     String price, String priceNet, String subsidyCountry, int subsidyCountryYears, String subsidyBuild,
                                     String subsidyCity, int subsidyCityYears, String subsidyLocal, int subsidyLocalYears,
                                     String subsidyCounty, int subsidyCountyYears, float irradiance, float light, int azimuth, int angle,
                                     float loanPercent, float selfUsePercent, String interest, int repay, int years, String buildCost,
                                     boolean isSubsidyFromCompute, AbstractActivity ctx, AbsHttpResponseListener<CompleteFinceRetBean> l) {
        get(PLANT + "compute_finace", params().add("area", area).add("type", type).add("capacity", capacity)
                .addNoDecode("city_code", cityCode).add("fee_elc", feeElc).add("grid_type", gridType).addNoDecode("map_type", mapType)
                .addNoDecode("price", price).addNoDecode("price_net", priceNet)
                .addNoDecode("subsidy", subsidyCountry).add("subsidy_years", subsidyCountryYears)
                .addNoDecode("subsidy_build", subsidyBuild)
                .addNoDecode("subsidy_city", subsidyCity).add("subsidy_city_years", subsidyCityYears)
                .addNoDecode("subsidy_local", subsidyLocal).add("subsidy_local_years", subsidyLocalYears)
                .addNoDecode("subsidy_county", subsidyCounty).add("subsidy_county_years", subsidyCountyYears)
                .add("irradiance", irradiance).add("light", light).add("azimuth", azimuth).add("angle", angle)
                .add("percent", loanPercent).add("self_use_percent", selfUsePercent).addNoDecode("interest", interest)
                .add("repay", repay).add("years", years).addNoDecode("build_cost", buildCost)
                .add("is_subsidy_from_compute", isSubsidyFromCompute ? 1 : 0).create(), ctx, l);
    }

    /**
     * The company and association calls send no uid, only the ids they are given.
     */
    public static void getCompany(int companyId, AbstractActivity ctx, AbsHttpResponseListener<GetCompanyRetBean> l) {
        get(PLANT + "get_company", params().add("company_id", companyId).create(), ctx, l);
    }

    public static void addAssociation(int companyId, long plantId, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "add_association", params().add("plant_id", plantId).add("company_id", companyId).create(), ctx, l);
    }

    /**
     * Sends only plant_id, with no company id.
     */
    public static void deleteAssociation(long plantId, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "delete_association", params().add("plant_id", plantId).create(), ctx, l);
    }

    // ============ 电站图片 ============

    public static void getPlantPics(long plantId, AbstractActivity ctx, AbsHttpResponseListener<GetPlantPicsRetBean> l) {
        get(PLANT + "get_plant_pics", params().add("plant_id", plantId).create(), ctx, l);
    }

    /**
     * Upload and replace take the same bean type and differ only in path; both go as form bodies
     * through post.
     */
    public static void uploadPlantPic(UploadReplacePlantPicReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        post(PLANT + "upload_plant_pic", reqBean, ctx, l);
    }

    public static void replacePlantPic(UploadReplacePlantPicReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        post(PLANT + "replace_plant_pic", reqBean, ctx, l);
    }

    /** 把图库中的图片（url为相对路径）设为电站的第num张图片 */
    public static void uploadPlantDefaultPic(int num, long plantId, String url, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        // num and plantId go as numbers, and url goes as given through addNoDecode, all after the
        // uid.
        getAsUser(PLANT + "upload_plant_default_pic", p -> p.add("num", num).add("plant_id", plantId).addNoDecode("url", url), ctx, l);
    }

    /**
     * Unlike upload and replace, deletion sends its bean as a GET query.
     */
    public static void deletePlantPic(GetDelPlantPicReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(PLANT + "delete_plant_pic", reqBean, ctx, l);
    }

    public static void getPicsList(AbstractActivity ctx, AbsHttpResponseListener<GetPicsListRetBean> l) {
        getAsUser(PLANT + "get_pics_list", p -> p, ctx, l);
    }

    // ============ 意向电站 ============

    public static void getIntentionList(GetIntentionlistReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<GetIntentionListRetBean> l) {
        get(INTENTION + "get_intention_list", reqBean, ctx, l);
    }

    public static void getIntentionDetail(GetIntentionDetailReqbean reqBean, AbstractActivity ctx, AbsHttpResponseListener<GetIntentionDetailRetBean> l) {
        get(INTENTION + "get_intention_detail", reqBean, ctx, l);
    }

    /**
     * Uses the same bean type and parameters as getIntentionDetail; only the path decides whether
     * the intention is read or deleted.
     */
    public static void deleteIntention(GetIntentionDetailReqbean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(INTENTION + "delete_intention", reqBean, ctx, l);
    }

    public static void modifyIntention(ModifyIntentionReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(INTENTION + "modify_intention", reqBean, ctx, l);
    }

    // ============ 采集器、设备 ============

    /** ConfigHelper holds its screen as an RxFragmentActivity; only an AbstractActivity gets the progress dialog. */
    public static void getCollectorDetail(GetCollectorDetailReqBean reqBean, RxFragmentActivity ctx, AbsHttpResponseListener<GetCollectorDetailRetBean> l) {
        get(LOGGER + "get_collector_detail", reqBean, ctx instanceof AbstractActivity ? (AbstractActivity) ctx : null, l);
    }

    public static void bindPlantDevice(BindPlantDeviceReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BindPlantDeviceRetBean> l) {
        get(PLANT + "bind_plant_device", reqBean, ctx, l);
    }

    /** 采集器配网状态上报：2 开始配网，4 WiFi配网成功 */
    public static void configLoggerStatus(long plantId, String gsn, int status, AbstractActivity ctx, AbsHttpResponseListener<ConfigLoggerStatusRetBean> l) {
        getAsUser(LOGGER + "config_logger_status", p -> p.add("plant_id", plantId).addNoDecode("gsn", gsn).add("status", status), ctx, l);
    }

    /**
     * Sends the bean as a query under logger/, while bindPlantDevice above sits under plant/.
     */
    public static void configToNetwork(ConfigToNetworkReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(LOGGER + "config_to_network", reqBean, ctx, l);
    }

    /**
     * deleteLogger and deleteDevice pass type as a plain int after the uid, and deleteDevice also
     * passes verify the same way.
     */
    public static void deleteLogger(long plantId, String gsn, int type, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(LOGGER + "delete_logger", p -> p.add("plant_id", plantId).addNoDecode("gsn", gsn).add("type", type), ctx, l);
    }

    /**
     * editCollector and editDeviceInfo send their beans as queries, not as form bodies.
     */
    public static void editCollector(EditCollectorReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(LOGGER + "edit_collector", reqBean, ctx, l);
    }

    public static void getInvertDetail(BaseDeviceIdReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<GetInverterDetailRetBean> l) {
        get(DEVICE + "get_invert_detail", reqBean, ctx, l);
    }

    public static void deleteDevice(long plantId, String deviceId, int type, int verify, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(DEVICE + "delete_device", p -> p.add("plant_id", plantId).addNoDecode("device_id", deviceId)
                .add("type", type).add("verify", verify), ctx, l);
    }

    public static void editDeviceInfo(EditDeviceInfoReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        get(DEVICE + "edit_device_info", reqBean, ctx, l);
    }

    // ============ 告警事件 ============

    public static void getEventDetail(long plantId, long eventId, AbstractActivity ctx, AbsHttpResponseListener<GetEventDetailRetBean> l) {
        // Both event calls need a login, and the event id goes as a number.
        getAsUser(MESSAGE + "get_event_detail", p -> p.add("plant_id", plantId).add("event_id", eventId), ctx, l);
    }

    /**
     * Deletion needs only the event id, while get_event_detail also takes plant_id.
     */
    public static void deleteEvent(long eventId, AbstractActivity ctx, AbsHttpResponseListener<BaseResponseBean> l) {
        getAsUser(MESSAGE + "delete_event", p -> p.add("event_id", eventId), ctx, l);
    }

    // ============ 内部 ============

    private static HttpUtil.HttpParamsBuild params() {
        // A new builder for each call, so parameters never carry over from one request into
        // another.
        return new HttpUtil.HttpParamsBuild();
    }

    /** 带当前用户uid的参数；没有用户登录时抛出NoUidException */
    private static HttpUtil.HttpParamsBuild uidParams() throws NoUidException {
        // Read on every call, so a login or logout between requests takes effect at once; for
        // example, uid 42 starts the query with uid=42.
        long uid = UserDao.getInStance().getUid();
        if (uid == 0L) {
            throw new NoUidException();
        }
        return params().add("uid", uid);
    }

    /** 登录、注册时一起上报的终端信息 */
    private static HttpUtil.HttpParamsBuild terminalParams() {
        // Rebuilt each time, so the push serial, timezone, language and country are read when the
        // request is made rather than cached.
        return params().addNoDecode("terminate", "android")
                .addNoDecode("push_sn", AppUtil.getPushSn(MyApplication.getAppContext()))
                .add("timezone", AppUtil.getTimezone(MyApplication.getAppContext()))
                .addNoDecode("lan", lan())
                .addNoDecode("country", AppUtil.getCountry(MyApplication.getAppContext()));
    }

    /**
     * Read on every call, so a language change applies to the next request; terminalParams and the
     * two email calls use it.
     */
    private static String lan() {
        return AppUtil.getLan(MyApplication.getAppContext());
    }

    /** 开关值：true或非0为1，否则为0 */
    private static int flag(Object value) {
        // Boolean is checked first because it is not a Number.
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        // Any Number counts by its intValue, so 0.5 truncates to 0 and gives 0; a String or null
        // is neither type and also gives 0.
        return value instanceof Number && ((Number) value).intValue() != 0 ? 1 : 0;
    }

    /** Adds a call's own parameters to the ones it starts from. */
    private interface OwnParams {
        /**
         * Receives a builder that already holds the uid and returns the one to send; returning the
         * argument, as p -> p does, sends the uid alone.
         */
        HttpUtil.HttpParamsBuild apply(HttpUtil.HttpParamsBuild params);
    }

    /** The call's own parameters after the user's uid; with nobody logged in the listener fails instead. */
    private static void getAsUser(String path, OwnParams own, AbstractActivity ctx, AbsHttpResponseListener<?> l) {
        // uidParams runs before apply, so without a login the call's own parameters are never
        // built.
        try {
            get(path, own.apply(uidParams()).create(), ctx, l);
        } catch (NoUidException e) {
            // Runs on the caller's thread with a null first argument, before any request exists;
            // only NoUidException is caught here, so any other exception thrown by apply
            // propagates.
            l.onFailed(null, e);
        }
    }

    /**
     * Every GET ends here, including those from getAsUser and from the bean overload; ctx is
     * passed through to the client unchanged.
     */
    private static void get(String path, RequestParams params, AbstractActivity ctx, AbsHttpResponseListener<?> l) {
        AsynchttpClient.getInstance().doGet(ServiceFactory.getBaseUrl() + path, null, params, l, ctx);
    }

    /** 请求bean作为查询参数；需要uid的bean在没有用户登录时不发出 */
    private static void get(String path, BaseReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<?> l) {
        // A failure here is reported the same way as in getAsUser: onFailed(null, e) on the
        // caller's thread.
        try {
            get(path, HttpUtil.buildRequestParams(reqBean), ctx, l);
        } catch (NoUidException e) {
            l.onFailed(null, e);
        }
    }

    /** 请求bean作为表单正文POST */
    private static void post(String path, BaseReqBean reqBean, AbstractActivity ctx, AbsHttpResponseListener<?> l) {
        try {
            // The entity is built before doPost, so if a NoUidException or an encoding failure
            // occurs, no request is made and the listener gets onFailed(null, e).
            HttpEntity entity = HttpUtil.buildEntity(reqBean);
            AsynchttpClient.getInstance().doPost(ServiceFactory.getBaseUrl() + path, "application/x-www-form-urlencoded",
                    null, null, entity, l, ctx);
        } catch (NoUidException | UnsupportedEncodingException e) {
            // Both exception types reach the listener the same way and can be told apart only by
            // the exception object.
            l.onFailed(null, e);
        }
    }
}
