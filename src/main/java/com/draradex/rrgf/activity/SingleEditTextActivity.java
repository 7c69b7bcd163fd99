/*
 * Edits one text value and sends it to the server endpoint chosen by the "type" extra. onCreate
 * reads the type, ids and prefill from the launching intent's extras, and afterView shows the
 * prefill and the hint. A right-toolbar click reads the field, checks it for some types, and
 * starts one request. Only a successful response calls handRet, which returns the value as "ret"
 * with RESULT_OK and finishes. Failed checks show a toast and keep the screen open; the back key
 * returns RESULT_CANCELED.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.serviceimpl.PlantServiceImpl;
import com.draradex.rrgf.net.http.serviceimpl.UserServiceImpl;
import com.draradex.rrgf.net.reqbean.online.CompleteIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.EditCollectorReqBean;
import com.draradex.rrgf.net.reqbean.online.EditDeviceInfoReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyIntentionReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyPlantNameReqBean;
import com.draradex.rrgf.net.reqbean.online.ModifyUserInfoReqbean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetIntentionDetailRetBean;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.widget.SubEditText;
import com.draradex.rrgf.widget.SubToolbar;

import java.util.regex.Pattern;

public class SingleEditTextActivity extends AbstractActivity {
    /**
     * Values 3, 5, 6 and 7 are not used; a type matching no case makes the right click do nothing.
     */
    public static final int EDIT_DEVICE_NAME = 0;//修改设备名称
    public static final int EDIT_DEVICE_BRAND = 1;//修改设备厂商
    public static final int EDIT_DEVICE_MODEL = 2;//修改设备型号
    public static final int EDIT_COLLECTOR_NAME = 4;//修改采集器名称
    public static final int EDIT_SELF_INFO_NIKENAME = 8;//修改个人信息昵称
    public static final int EDIT_SELF_INFO_DESC = 9;//修改个人信息描述
    public static final int EDIT_STATION_NAME = 10;//修改电站名称
    public static final int EDIT_INTENTION_NAME = 11;//修改意向电站名称
    public static final int EDIT_PLANT_CONTACT = 12;//修改电站联系人

    /**
     * Boxed Long filled from getLong, so it holds -1 when the caller gives no plantId.
     */
    private Long plantId;
    private long stationId;
    private long intentionId;
    /**
     * Intention detail passed as a parcelable; it is read only by the EDIT_INTENTION_NAME case.
     */
    private GetIntentionDetailRetBean extra;

    private int type;//0表示修改设备名称
    private String gsn;
    private String title;

    private String invert_id;
    private String inverterName;
    private String inverterBrand;
    private String inverterModel;

    SubToolbar mSubToolbar;
    private String hintTextStr;

    private String initStr;
    SubEditText mEt_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_edittext_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry extras; each key then falls back to its given default
        // when absent.
        initStr = extras.getString("initStr","");
        // With no "type" extra getInt returns 0, which selects EDIT_DEVICE_NAME.
        type = extras.getInt("type");
        title = extras.getString("title","");
        hintTextStr = extras.getString("hintText","");
        stationId = extras.getLong("stationId",-1);
        invert_id = extras.getString("invert_id","");
        inverterModel = extras.getString("inverter_model","");
        inverterName = extras.getString("inverter_name","");
        inverterBrand = extras.getString("inverter_brand","");
        gsn = extras.getString("gsn","");

        intentionId = extras.getLong("intentionId", -1);
        plantId = extras.getLong("plantId", -1);
        extra = extras.getParcelable("intentionDetailExtra");
        afterView();
    }

    private void afterView() {
        // Only the prefill is cut to 50 characters: a 60-character name shows its first 50, and
        // typed text is not limited here.
        if(initStr!=null && initStr.length()>50) {
            initStr = initStr.substring(0, 50);
        }
        mEt_1.setText(initStr==null?"":initStr);
        mSubToolbar.setMidText(title);
        if(hintTextStr!=null) {
            mEt_1.setHint(hintTextStr);
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Sent as typed; the device, collector, intention and description cases accept even an
        // empty value.
        final String value = mEt_1.getText().toString();
        switch (type){
            case EDIT_DEVICE_NAME:{
                // Each device case sends name, brand and model together, with only the edited one
                // taken from the field and the others from the extras.
                EditDeviceInfoReqBean bean = new EditDeviceInfoReqBean(invert_id,plantId,value,inverterBrand,inverterModel);
                HttpApi.editDeviceInfo(bean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_DEVICE_BRAND:{
                EditDeviceInfoReqBean bean = new EditDeviceInfoReqBean(invert_id,plantId,inverterName,value,inverterModel);
                HttpApi.editDeviceInfo(bean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_DEVICE_MODEL:{
                EditDeviceInfoReqBean bean = new EditDeviceInfoReqBean(invert_id,plantId,inverterName,inverterBrand,value);
                HttpApi.editDeviceInfo(bean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_STATION_NAME:{
                // An empty station name shows a toast, and break skips the request.
                if(TextUtils.isEmpty(value)){
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.singleedittextactivity_2),-1);
                    break;
                }
                ModifyPlantNameReqBean bean = new ModifyPlantNameReqBean(stationId,value);
                HttpApi.modifyPlantName(bean,null, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_INTENTION_NAME:{
                // The planned plant is sent back whole (as its detail has it) with the new name.
                CompleteIntentionReqBean completeReqBean = new CompleteIntentionReqBean(extra);
                completeReqBean.setName(value);
                ModifyIntentionReqBean bean = new ModifyIntentionReqBean(completeReqBean);
                // The intention id goes on the outer request, not on the copied detail.
                bean.setIntention_id(intentionId);
                HttpApi.modifyIntention(bean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_PLANT_CONTACT:{
                // matches() needs the whole value to be 1 to 32 digits, "+" or "-": "+86-123"
                // passes, while "123 456" fails on the space.
                Pattern pattern = Pattern.compile("[0-9+-]{1,32}");
                if(TextUtils.isEmpty(value)){
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.singleedittextactivity_3),-1);
                }else if(!pattern.matcher(value).matches()){
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.singleedittextactivity_4),-1);
                }else{
                    // A subscriber-based service replaces the listener style; onRightReturn plays
                    // the role of onSuccessResultCode.
                    PlantServiceImpl plantService = new PlantServiceImpl(this);
                    plantService.modifyPlantPhone(stationId,value)
                            .subscribe(new CommonSubscriber<BaseResponseBean>(this) {
                                @Override
                                protected void onRightReturn(BaseResponseBean bean) {
                                    handRet(value);
                                }
                            });
                }
                break;
            }
            case EDIT_COLLECTOR_NAME : {
                EditCollectorReqBean editCollectorReqBean = new EditCollectorReqBean(gsn,value);
                HttpApi.editCollector(editCollectorReqBean,mPActivity,new AbsHttpResponseListener<BaseResponseBean>(mPActivity){

                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_SELF_INFO_NIKENAME : {
                // The nickname must be 1 to 32 characters: an empty one or one of 33 characters
                // shows a toast and sends nothing.
                if(TextUtils.isEmpty(value)){
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.singleedittextactivity_1),-1);
                    break;
                } else if(value.length() > 32) {
                    ToastUtil.showViewToastShort(mAppContext,mAppContext.getString(R.string.singleedittextactivity_5),-1);
                    break;
                }
                ModifyUserInfoReqbean modifyUserInfoReqbean = new ModifyUserInfoReqbean();
                // Only the nickname carries a value; the other profile fields go out as empty
                // strings.
                modifyUserInfoReqbean.setExt("");
                modifyUserInfoReqbean.setPhoto("");
                modifyUserInfoReqbean.setNick_name(value);
                modifyUserInfoReqbean.setSignature("");
                HttpApi.modifyUserInfo(modifyUserInfoReqbean, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {

                    @Override
                    protected void onSuccessResultCode(BaseResponseBean baseResponseBean) {
                        handRet(value);
                    }
                });
                break;
            }
            case EDIT_SELF_INFO_DESC : {
                // The signature goes out unchecked, so an empty description is sent as well.
                UserServiceImpl userService = new UserServiceImpl(this);
                userService.modifySignature(value)
                        .subscribe(new CommonSubscriber<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onRightReturn(BaseResponseBean bean) {
                                handRet(value);
                            }
                        });
                break;
            }
        }
    }


    /**
     * The result is set before finishing, so the caller's onActivityResult receives RESULT_OK with
     * the value.
     */
    private void handRet(String value) {
        setOkResult(value);
        AppUtil.finish_(mPActivity);
    }

    private void setOkResult(String value) {
        Intent intent = new Intent();
        // Callers read the new text from the "ret" extra.
        intent.putExtra("ret", value);
        setResult(Activity.RESULT_OK,intent);
    }

    @Override
    public void onBackKey() {
        // Cancelled with no data, so the caller can tell a back press from a saved edit.
        setResult(Activity.RESULT_CANCELED,null);
        super.onBackKey();
    }
}
