/*
 * Shows one inverter's details from the server and lets its owner manage it. onCreate reads the
 * extras and restores or creates two content fragments. It links two tab strips so they stay in
 * step, routes the pop-up menu into onPopAction, and starts a pull-to-refresh. That refresh calls
 * doGetDetail, which fills the header views, model and loggerSn, parses deviceWapperBean and then
 * asks both fragments to update. The parsed data is exposed through public getters. A successful
 * edit triggers another refresh. A confirmed delete marks the inverter list dirty and closes the
 * screen.
 */
package com.draradex.rrgf.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.bean.InverterParamBean;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.fragment.InverterStatusFragment;
import com.draradex.rrgf.fragment.InverterUPSFragment;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.BaseDeviceIdReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailNewRetBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailRetBean;
import com.draradex.rrgf.net.retbean.online.InfoEntity;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.newpop.AbsPop;
import com.draradex.rrgf.newpop.DevicePop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.util.ToastUtil;
import com.draradex.rrgf.widget.AlwaysMarqueeTextView;
import com.draradex.rrgf.widget.SubImageButton;
import com.draradex.rrgf.widget.SubScrollView;
import com.draradex.rrgf.widget.SubTextView;
import com.draradex.rrgf.widget.TabIndicator;
import com.flyco.tablayout.CommonSlidingTabLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.view.RefreshInnerNestedScrollView;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * One inverter's detail as the server holds it: name, serial number, brand, status, last update,
 * power, and the battery (BMS) and UPS readings in two tabs. The owner's "more" menu edits,
 * deletes or locally controls the inverter.
 */
public class InverterDetailNewActivity extends AbstractActivity {

    /**
     * Tags the edit screen's launch so onActivityResult refreshes only for that screen's
     * RESULT_OK.
     */
    private static final int REQUEST_EDIT_CODE = 3;

    SubImageButton btnBack;
    ImageView ivStatus;
    SubTextView tvName;
    SubTextView tvSn;
    SubImageButton btnAlert;
    SubImageButton btnMore;
    RelativeLayout toolbar;
    AlwaysMarqueeTextView tvDate;
    SubTextView tvBrand;
    LinearLayout lyInfo;
    LinearLayout lyPower;
    SubTextView tvPower;
    SubTextView tvDayEnergy;
    SubTextView tvMonthEnergy;
    SubTextView tvYearEnergy;
    SubTextView tvTotalEnergy;
    CommonSlidingTabLayout tab;
    FrameLayout frContent;
    CommonSlidingTabLayout tab_;
    RelativeLayout lyRoot;
    SubScrollView scrollView;

    private long plantId;
    private String deviceId;
    /**
     * Starts from the extra and is replaced by the server's status on each successful fetch. While
     * null, updateStatus and onAlarm leave the icon, alert button and toast untouched.
     */
    private Type.InverterStatus status;
    private int ownerType;
    private int sensor;
    /**
     * "" until the server sends an InfoEntity; passed to the edit screen as deviceModel.
     */
    private String model = "";

    /**
     * Null until the first successful fetch; replaced on every later one.
     */
    private GetInverterDetailNewRetBean.DeviceWapperBean deviceWapperBean;
    /**
     * The same map instance for the activity's life, handed out by getInverterParamsMaps.
     */
    private final Map<String, InverterParamBean> inverterParamsMaps = new HashMap<String, InverterParamBean>();
    private InverterStatusFragment statusFragment;
    private InverterUPSFragment upsFragment;
    private DevicePop devicePop;
    /**
     * Null until a fetch returns data, so choosing local control before that passes a null
     * loggerSn.
     */
    private String loggerSn;

    /**
     * Packs the extras under the exact keys onCreate reads back; status travels as a Serializable.
     */
    public static void startFrom(Activity activity, long plantId, String deviceId, String name,
                                 Type.InverterStatus status, int ownerType, int sensor) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", plantId);
        bundle.putString("deviceId", deviceId);
        bundle.putString("name", name);
        bundle.putSerializable("status", status);
        bundle.putInt("ownerType", ownerType);
        bundle.putInt("sensor", sensor);
        AppUtil.startActivity_(activity, InverterDetailNewActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The defaults are -1 for the plant and owner type and 0 for sensor when an extra is
        // missing.
        plantId = intent.getLongExtra("plantId", -1);
        deviceId = intent.getStringExtra("deviceId");
        status = (Type.InverterStatus) intent.getSerializableExtra("status");
        ownerType = intent.getIntExtra("ownerType", -1);
        sensor = intent.getIntExtra("sensor", 0);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(R.layout.inverter_detail_new_activity);
        ButterKnife.bind(this);

        tvName.setText(intent.getStringExtra("name"));
        // Uses the status from the extra so the icon shows before the first fetch returns.
        updateStatus();
        // Only the guest relationship hides the more button; every other relationship can open the
        // menu.
        btnMore.setVisibility(StationUtil.parseAccoutRelationshipInPlant(ownerType)
                != Type.AccountRelationshipInPlant.GUEST ? View.VISIBLE : View.GONE);

        // After recreation the fragment manager restores tagged fragments, so new ones are added
        // only when either lookup fails; otherwise fresh copies would stack in frContent.
        statusFragment = (InverterStatusFragment) getSupportFragmentManager().findFragmentByTag("inverterStatusFragment");
        upsFragment = (InverterUPSFragment) getSupportFragmentManager().findFragmentByTag("inverterUPSFragment");
        if (statusFragment == null || upsFragment == null) {
            statusFragment = new InverterStatusFragment();
            upsFragment = new InverterUPSFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frContent, statusFragment, "inverterStatusFragment");
            transaction.add(R.id.frContent, upsFragment, "inverterUPSFragment");
            // Hiding the UPS fragment makes the battery tab (position 0) the one visible at first.
            transaction.hide(upsFragment);
            transaction.commit();
        }
        // both strips hold the same two tabs (the layout's TabIndicator): battery (0) and UPS (1)
        final TabIndicator tabs = (TabIndicator) tab.getChildAt(0);
        final TabIndicator tabs_ = (TabIndicator) tab_.getChildAt(0);
        TabIndicator.IndicatorClickedListener onTab = new TabIndicator.IndicatorClickedListener() {
            @Override
            public void onIndicatorClicked(int pos) {
                // Both strips are set by hand so a tap on either strip moves both indicators.
                // Position 0 shows the status fragment, and any other position shows the UPS
                // fragment.
                tabs.setIndicatorByHand(pos);
                tabs_.setIndicatorByHand(pos);
                getSupportFragmentManager().beginTransaction().show(pos == 0 ? statusFragment : upsFragment)
                        .hide(pos == 0 ? upsFragment : statusFragment).commit();
            }
        };
        tabs.setIndicatorListener(onTab);
        tabs_.setIndicatorListener(onTab);

        devicePop = new DevicePop(this);
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction pa) {
                // Only the action type is forwarded; onPopAction decides what it does.
                onPopAction(pa.getActionType());
            }
        });

        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RefreshInnerNestedScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RefreshInnerNestedScrollView> refreshView) {
                doGetDetail();
            }
        });
        // Starting the refresh by code fires the refresh listener above, which makes the first
        // doGetDetail call.
        scrollView.setRefreshing();
    }

    public Map<String, InverterParamBean> getInverterParamsMaps() {
        return inverterParamsMaps;
    }

    public GetInverterDetailNewRetBean.DeviceWapperBean getDeviceWapperBean() {
        return deviceWapperBean;
    }

    private void updateStatus() {
        if (status != null) {
            ivStatus.setImageResource(InverterHelper.parseInverterStatusDrawableRes(status));
            btnAlert.setVisibility(status == Type.InverterStatus.NORMAL ? View.GONE : View.VISIBLE);
        }
    }

    private void doGetDetail() {
        HttpApi.getInvertDetail(new BaseDeviceIdReqBean(deviceId), null, new AbsHttpResponseListener<GetInverterDetailRetBean>(this) {
            @Override
            protected void onSuccessResultCode(GetInverterDetailRetBean ret) {
                super.onSuccessResultCode(ret);
                GetInverterDetailRetBean.InvertEntity invert = ret.getInvert();
                // Without an invert entity nothing is updated: the views, model, loggerSn and
                // deviceWapperBean keep their earlier values, and the fragments are not told.
                if (invert == null) {
                    return;
                }
                status = invert.getStatus();
                updateStatus();
                tvName.setText(invert.getName());
                // Shows "--" when the server gives no update date.
                tvDate.setText(invert.getUpdateDate() == null ? "--" : invert.getUpdateDate());
                InfoEntity info = ret.getInverterInfoBean();
                if (info != null) {
                    tvBrand.setText(info.getBrand());
                    model = info.getModel();
                }
                InverterDataEntityForAll data = ret.getInverterDataBean();
                if (data != null) {
                    tvSn.setText(data.getSn());
                    tvPower.setText(data.getAcOutTotalPower().toPowerSpanStr(25, 15));
                    // Kept for the local control action, which needs the logger's serial number.
                    loggerSn = data.getLoggerSn();
                }
                // the readings of the two tabs come in the same data text
                deviceWapperBean = JsonUtil.parseObject(invert.getData(),
                        GetInverterDetailNewRetBean.DeviceWapperBean.class, true, false);
                // Runs after deviceWapperBean is replaced, so a fragment reading
                // getDeviceWapperBean during onUpdate sees this response.
                statusFragment.onUpdate();
                upsFragment.onUpdate();
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator in the finish hook, whether or not the detail
                // was applied.
                scrollView.onRefreshComplete();
            }
        });
    }

    /**
     * Action types not listed here are ignored. The edit and control cases read the current text
     * of tvName, tvBrand and tvSn, so before the first fetch they carry the extra's name and
     * whatever the layout shows.
     */
    private void onPopAction(int actionType) {
        switch (actionType) {
            case DevicePop.ActionType.EDIT_DEVICE:
                Bundle bundle = new Bundle();
                bundle.putString("deviceName", tvName.getText().toString());
                bundle.putString("deviceBrand", tvBrand.getText().toString());
                bundle.putString("deviceModel", model);
                bundle.putLong("plant_id", plantId);
                bundle.putString("invert_id", deviceId);
                AppUtil.startActivityForResult_(mPActivity, EditDeviceActivity.class, bundle, REQUEST_EDIT_CODE);
                break;
            case DevicePop.ActionType.DELETE_DEVICE:
                doDelete();
                break;
            case DevicePop.ActionType.CONTROL_DEVICE:
                Bundle bundle1 = new Bundle();
                bundle1.putString("inverterSn", tvSn.getText().toString());
                bundle1.putString("loggerSn", loggerSn);
                bundle1.putString("inverterName", tvName.getText().toString());
                AppUtil.startActivity_(mPActivity, LocalControlActivity.class, bundle1);
                break;
        }
    }

    private void doDelete() {
        // The request is sent only from the positive button; the negative button just closes the
        // dialog.
        new CustomAlertDialog.Builder(this)
                .setTitle(mAppContext.getString(R.string.inverterdetailnewactivity_delete))
                .setPositiveButton(mAppContext.getString(R.string.collectordetailactivity_8), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpApi.deleteDevice(plantId, deviceId, 1, 1, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onSuccessResultCode(BaseResponseBean ret) {
                                super.onSuccessResultCode(ret);
                                // The dirty flag is written before finishing, so it is already
                                // stored when the previous screen resumes.
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
                                AppUtil.finish_(mPActivity);
                            }
                        });
                    }
                })
                .setNegativeButton(mAppContext.getString(R.string.collectordetailactivity_9), null)
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the shown data as it is.
        if (requestCode == REQUEST_EDIT_CODE && resultCode == RESULT_OK) {
            scrollView.setRefreshing();
        }
    }

    void onBack() {
        onBackKey();
    }

    void onAlarm() {
        // Nothing is shown while the status is unknown.
        if (status != null) {
            ToastUtil.showViewToastShort(mAppContext, InverterHelper.parseInverterStatusTips(status), -1);
        }
    }

    void onMore() {
        // Anchors the menu to the top of the root layout with no offset.
        devicePop.showAtLocation(lyRoot, Gravity.TOP, 0, 0);
    }
}
