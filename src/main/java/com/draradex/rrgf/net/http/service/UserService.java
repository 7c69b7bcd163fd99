/*
 * Declares the Retrofit endpoints for user accounts. They cover phone and email registration and
 * login with SMS or email codes, password and contact changes, third-party account binding,
 * profile and privacy settings, and logout. Most confirm and login calls also send the client's
 * terminate, push_sn, timezone, lan and country values. Passwords go into the query with
 * encoded=true, so the caller must percent-encode them beforehand. Every call returns an RxJava
 * Observable of a parsed bean, except getInsuranceURL, which returns a raw Call. The interface
 * keeps no state.
 */
package com.draradex.rrgf.net.http.service;

import com.draradex.rrgf.net.retbean.BindThirdPartyRetBean;
import com.draradex.rrgf.net.retbean.EmailLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.GetMyStationRetBean;
import com.draradex.rrgf.net.retbean.GetUserAcceptRetBean;
import com.draradex.rrgf.net.retbean.GetUserInfoRetBean;
import com.draradex.rrgf.net.retbean.LoginRetBean;
import com.draradex.rrgf.net.retbean.ModifyEmailConfirmRetBean;
import com.draradex.rrgf.net.retbean.RegEmailRetBean;
import com.draradex.rrgf.net.retbean.RegisterThirdRetBean;
import com.draradex.rrgf.net.retbean.SmsLoginConfirmRetBean;
import com.draradex.rrgf.net.retbean.SmsRegConfirmRetBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * path 不要以"/"开头，否则会有影响
 */

public interface UserService {

    /**
     * Resolved relative to the base URL. It must end with a slash so that names such as login are
     * appended as a further path segment.
     */
    String USER_PATH = "user/";

    /**
     * With encoded=true, Retrofit inserts pwd verbatim. An unescaped '&', '#' or space in it would
     * split or corrupt the query string. The nickname parameter key is nike as written.
     */
    @GET(USER_PATH + "reg_by_phone")
    Observable<BaseResponseBean> smsReg(@Query("phone") String phone, @Query("nike") String nike,
                                        @Query(value = "pwd", encoded = true) String pwd);

    /**
     * The timezone and isAccept arguments are primitive ints and always sent. Null strings such as
     * push_sn are dropped from the query instead of sent as empty.
     */
    @GET(USER_PATH + "sms_reg_confirm")
    Observable<SmsRegConfirmRetBean> smsRegConfirm(@Query("mobile") String mobile,
                                                   @Query("sms_code") String sms_code,
                                                   @Query("terminate") String terminate,
                                                   @Query("push_sn") String push_sn,
                                                   @Query("timezone") int timezone,
                                                   @Query("lan") String lan,
                                                   @Query("country") String country,
                                                   @Query("isAccept") int isAccept);

    /**
     * Served by find_pwd_by_phone and returns only the base response bean. It takes just the phone
     * number.
     */
    @GET(USER_PATH + "find_pwd_by_phone")
    Observable<BaseResponseBean> smsLogin(@Query("phone") String phone);

    /**
     * Takes the same client fields as smsRegConfirm without isAccept. The number is sent under the
     * key mobile, not phone.
     */
    @GET(USER_PATH + "sms_login_confirm")
    Observable<SmsLoginConfirmRetBean> smsLoginConfirm(@Query("mobile") String mobile,
                                                       @Query("sms_code") String sms_code,
                                                       @Query("terminate") String terminate,
                                                       @Query("push_sn") String push_sn,
                                                       @Query("timezone") int timezone,
                                                       @Query("lan") String lan,
                                                       @Query("country") String country);

    /**
     * Sends the new number under the key phone, while smsModifyConfirm sends it as mobile.
     */
    @GET(USER_PATH + "modify_by_phone")
    Observable<BaseResponseBean> smsModify(@Query("uid") long uid, @Query("phone") String phone);

    /**
     * Both uid and mobile are required query keys, and the code travels as sms_code.
     */
    @GET(USER_PATH + "sms_modify_confirm")
    Observable<BaseResponseBean> smsModifyConfirm(@Query("uid") long uid,
                                                  @Query("mobile") String mobile,
                                                  @Query("sms_code") String sms_code);

    /**
     * Registration by email sends the account, password and client fields in a single call. The
     * pwd value must already be percent-encoded because of encoded=true.
     */
    @GET(USER_PATH + "reg_by_email")
    Observable<RegEmailRetBean> regEmail(@Query("email") String email, @Query("nike") String nike,
                                         @Query(value = "pwd", encoded = true) String pwd,
                                         @Query("terminate") String terminate,
                                         @Query("push_sn") String push_sn,
                                         @Query("timezone") int timezone,
                                         @Query("lan") String lan,
                                         @Query("country") String country,
                                         @Query("isAccept") int isAccept);

    /**
     * The code is sent under the key code, unlike the SMS confirmations that use sms_code.
     */
    @GET(USER_PATH + "email_modify_confirm")
    Observable<ModifyEmailConfirmRetBean> modifyEmailConfirm(@Query("uid") long uid,
                                                             @Query("code") String code,
                                                             @Query("email") String email);

    /**
     * Served by find_pwd_by_email. The lan value is passed along with the address.
     */
    @GET(USER_PATH + "find_pwd_by_email")
    Observable<BaseResponseBean> emailLogin(@Query("email") String email,
                                            @Query("lan") String lan);

    /**
     * Pairs with modifyEmailConfirm, which carries the same uid and email plus the code.
     */
    @GET(USER_PATH + "modify_by_email")
    Observable<BaseResponseBean> modifyUserEmail(@Query("uid") long uid,
                                                 @Query("email") String email,
                                                 @Query("lan") String lan);

    /**
     * The email counterpart of smsLoginConfirm. The code is sent as code.
     */
    @GET(USER_PATH + "email_login_confirm")
    Observable<EmailLoginConfirmRetBean> emailLoginConfirm(@Query("email") String email,
                                                           @Query("code") String code,
                                                           @Query("terminate") String terminate,
                                                           @Query("push_sn") String push_sn,
                                                           @Query("timezone") int timezone,
                                                           @Query("lan") String lan,
                                                           @Query("country") String country);

    /**
     * The user_id is a String here, unlike the long uid used elsewhere. The password goes out
     * unencoded by Retrofit, so it must already be query-safe.
     */
    @GET(USER_PATH + "login")
    Observable<LoginRetBean>
    login(@Query("user_id") String user_id,
          @Query(value = "user_pass", encoded = true) String user_pass,
          @Query("terminate") String terminate,
          @Query("push_sn") String push_sn,
          @Query("timezone") int timezone,
          @Query("lan") String lan,
          @Query("country") String country);

    /**
     * Only the uid is sent. No token header is attached by this method.
     */
    @GET(USER_PATH + "logout")
    Observable<BaseResponseBean>
    logout(@Query("uid") long uid);

    /**
     * Here user_type is an int, while regThird declares the same key as a String.
     */
    @GET(USER_PATH + "bind_thirdparty")
    Observable<BindThirdPartyRetBean>
    bindThirdParty(@Query("uid") long uid, @Query("user_type") int user_type,
                   @Query("user_code") String user_code, @Query("nike_name") String nike_name,
                   @Query("photo") String photo);

    /**
     * The path is ubind_thirdparty as written.
     */
    @GET(USER_PATH + "ubind_thirdparty")
    Observable<BaseResponseBean>
    UnbindThirdparty(@Query("uid") long uid, @Query("user_type") int user_type,
                     @Query("user_code") String user_code);

    /**
     * Registers through a third-party identity and carries the full set of client fields used by
     * the login calls.
     */
    @GET(USER_PATH + "reg_thirdparty")
    Observable<RegisterThirdRetBean>
    regThird(@Query("user_type") String user_type, @Query("user_code") String user_code,
             @Query("nike_name") String nike_name, @Query("photo") String photo,
             @Query("terminate") String terminate,
             @Query("push_sn") String push_sn,
             @Query("timezone") int timezone,
             @Query("lan") String lan,
             @Query("country") String country);

    @GET(USER_PATH + "reset_user_password")
    Observable<BaseResponseBean>
    resetPwd(@Query(value = "password", encoded = true) String password,
             @Query("uid") long uid, @Header("token") String token);

    /**
     * Same encoded password query as resetPwd, but with no token header.
     */
    @GET(USER_PATH + "modify_user_password")
    Observable<BaseResponseBean>
    modifyUserPwd(@Query(value = "password", encoded = true) String password,
                  @Query("uid") long uid);

    /**
     * Which user and fields are returned depends solely on the caller's map.
     */
    @GET(USER_PATH + "get_user_info")
    Observable<GetUserInfoRetBean>
    getUserInfo(@QueryMap Map<String, String> queryParams);

    /**
     * The response is parsed as the user's own plant list.
     */
    @GET(USER_PATH + "get_my_plant")
    Observable<GetMyStationRetBean>
    getMyPlants(@QueryMap Map<String, String> queryParams);

    /**
     * Uses the insurance/ prefix instead of USER_PATH and returns a raw Call<ResponseBody>.
     * Nothing is converted into a bean, and the caller must execute or enqueue the call and close
     * the body.
     */
    @GET("insurance/get_insurance_url")
    Call<ResponseBody>
    getInsuranceURL();

    /**
     * A null signature drops the parameter from the query.
     */
    @GET(USER_PATH + "modify_user_signature")
    Observable<BaseResponseBean>
    modifyUserSignature(@Query("uid") long uid, @Query("signature") String signature);

    /**
     * Served by getUserAccept. It reads the consent value that setUserPrivacy writes.
     */
    @GET(USER_PATH + "getUserAccept")
    Observable<GetUserAcceptRetBean>
    getUserPrivacyInfo(@Query("uid") long uid);

    /**
     * Form-encoded POST, so uid and isAccept go in the request body rather than the URL. Both are
     * primitives and always sent.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "setUserAccept")
    Observable<BaseResponseBean>
    setUserPrivacy(@Field("uid")long uid, @Field("isAccept")int isAccept);

    /**
     * Profile fields go in a form body. Retrofit rejects null map keys or values, so callers must
     * leave out unset fields.
     */
    @FormUrlEncoded
    @POST(USER_PATH + "modify_user_info")
    Observable<BaseResponseBean>
    modifyUserInfo(@FieldMap Map<String,String> map);
}
