/*
 * Shows the details of one alarm event, fetched by plant id and event id, and lets the user delete
 * it through a popup opened by the toolbar's right button. onCreate reads the ids and the opening
 * screen from the intent extras. afterView creates the delete popup and then starts the fetch. A
 * delete always removes the event on the server. When the screen was not opened from a plant
 * notification, a delete also removes the local message row and marks the message list dirty.
 * doGet fills the device label and model, converts the start and end times from GMT to the device
 * zone, and picks a language part of the error text.
 */
package com.draradex.rrgf.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.LangConstant;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.db.MsgDao;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetEventDetailRetBean;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.DeletePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.ExceptionUtil;
import com.draradex.rrgf.util.StringUtil;

import java.text.ParseException;
import java.util.TimeZone;

public class WarningDetailActivity extends AbstractActivity {

    /**
     * Records which screen opened this one; only PLANT_NOTIFY skips the local message cleanup on
     * delete.
     */
    public enum FromObject {
        MESSAGE_BOX, PLANT_NOTIFY
    }

    TextView mTvWarnIntro;
    TextView mTvWarnCode;
    LinearLayout mLyroot;
    //型号
    TextView mTvModel;
    //告警日期和时间
    TextView mTvDateTime;
    TextView mTvDevice;
    TextView mTvSolution;
    private long id;
    private long plantId;
    private long eventId;
    private FromObject fromObject;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warning_detail_activity);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        id = extras.getLong("id", -1);
        plantId = extras.getLong("plantId", -1);
        eventId = extras.getLong("eventId", -1);
        // A missing value is null, which takes the message-box branch when deleting.
        fromObject = (FromObject) extras.getSerializable("fromObject");
        afterView();
    }


    private DeletePop mPop;

    private void afterView() {

        // The popup is created here, before the user can press the right button that shows it.
        mPop = new DeletePop(this);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
               switch (action.getActionType()) {
                    case DeletePop.ActionType.delete:
                        // A plant notification has no local message row, so only the server event
                        // is deleted before closing.
                        if(fromObject ==FromObject.PLANT_NOTIFY){
                            HttpApi.deleteEvent(eventId, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity){
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean retBean) {
                                    super.onSuccessResultCode(retBean);
                                    finish();
                                }
                            });
                        }else{
                            HttpApi.deleteEvent(eventId, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity){
                                @Override
                                protected void onSuccessResultCode(BaseResponseBean retBean) {
                                    super.onSuccessResultCode(retBean);
                                    // Deletes the local message whose messageId equals id and sets
                                    // the dirty flag, so the message list can tell that its stored
                                    // data is stale.
                                    MsgDao.getInStance().deleteBycondition("messageId",id);
                                    SharedPrefUtil.putBoolean(mAppContext,SharedPreKey.MESSAGE_LIST_IS_DIRTY,true);
                                    finish();
                                }
                            });
                        }
                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        });
        doGet();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Shows the delete popup anchored to the top of the root layout.
        mPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }


    private void doGet() {

        HttpApi.getEventDetail(plantId, eventId, mPActivity, new AbsHttpResponseListener<GetEventDetailRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetEventDetailRetBean retBean) {
                super.onSuccessResultCode(retBean);
                // from_type 1 shows the first device label with device_sn, and 99 shows the second
                // label with gsn; any other value leaves both views unchanged.
                if(retBean.getFrom_type()==1){
                    mTvDevice.setText(mAppContext.getString(R.string.warningdetailactivity_1));
                    mTvModel.setText(retBean.getDevice_sn());
                }else if(retBean.getFrom_type() == 99){
                    mTvDevice.setText(mAppContext.getString(R.string.warningdetailactivity_2));
                    mTvModel.setText(retBean.getGsn());
                }
                // "--" remains when the time cannot be parsed; the exception is only handled, and
                // the screen still shows.
                String strSdate = "--";
                try {
                    // The server time is read as GMT+0 and rewritten in the device's default zone,
                    // e.g. 08:00:00 becomes 16:00:00 on a device at GMT+8.
                    strSdate = DateTimeUtil.changeStringFormat(retBean.getStart_time(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0")
                            , "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
                } catch (ParseException e) {
                    ExceptionUtil.handleException(e);
                }
                String strEdate = "--";
                try {
                    strEdate = DateTimeUtil.changeStringFormat(retBean.getEnd_time(), "yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0")
                            , "yyyy-MM-dd HH:mm:ss", TimeZone.getDefault());
                } catch (ParseException e) {
                    ExceptionUtil.handleException(e);
                }
                // Shown as "start - end", with either side possibly "--".
                mTvDateTime.setText(String.format("%s - %s",strSdate,strEdate));
                // An all-digit error is not shown as text. Otherwise a text of the form "A|B"
                // shows B for a Chinese UI and A for other languages, and any other number of
                // parts shows the raw text.
                if(retBean.getError() != null && !retBean.getError().matches("[0-9]+")){
                    String[] errors = retBean.getError().split("\\|");
                    if(errors.length ==2){
                        if(AppUtil.getLanInt(mPActivity)==LangConstant.LANGUAGE_ZH){
                            mTvWarnIntro.setText(StringUtil.formatStr(errors[1]));
                        }else{
                            mTvWarnIntro.setText(StringUtil.formatStr(errors[0]));
                        }
                    }else{
                        mTvWarnIntro.setText(retBean.getError());
                    }

                }
                // The event code is shown whatever the error text was.
                mTvWarnCode.setText(retBean.getCode());
            }
        });
    }


}
