/*
 * Shows one inverter's details. After the views are bound, a background step loads asset JSON
 * describing the real-time data rows and chart picker for the inverter's sensor value. It prunes
 * entries the passed-in data cannot fill and hands both structures to the UI thread. That UI step
 * inflates the real-time view and the chart, then requests the inverter detail, whose response
 * fills the status, name, brand, model, serial and collector fields and is passed to the real-time
 * view. Pull-to-refresh and a successful edit re-run the same request, and a rotation listener or
 * a chart tap opens a landscape chart screen carrying the chart's current selections.
 */
package com.draradex.rrgf.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.constant.SharedPreKey;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.dialog.CustomAlertDialog;
import com.draradex.rrgf.help.CollectorHelper;
import com.draradex.rrgf.help.InverterHelper;
import com.draradex.rrgf.net.api.HttpApi;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.reqbean.online.BaseDeviceIdReqBean;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.online.GetInverterDetailRetBean;
import com.draradex.rrgf.net.retbean.online.InfoEntity;
import com.draradex.rrgf.net.retbean.online.InverterDataEntityForAll;
import com.draradex.rrgf.pop.AbsPop;
import com.draradex.rrgf.pop.DevicePop;
import com.draradex.rrgf.pop.ReplaceCollectorPop;
import com.draradex.rrgf.util.AppUtil;
import com.draradex.rrgf.util.DateTimeUtil;
import com.draradex.rrgf.util.FileUtil;
import com.draradex.rrgf.util.JsonUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.rrgf.util.StationUtil;
import com.draradex.rrgf.view.chart.DeviceChartView;
import com.draradex.rrgf.view.devicechartpicker.bean.DeviceChartPickerStruct;
import com.draradex.rrgf.view.inverter.InverterDetailView;
import com.draradex.rrgf.view.inverter.InverterRealTimeDataView;
import com.draradex.rrgf.view.inverter.bean.RealDataViewStruct;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.inverter_detail_activity)
public class InverterDetailActivity extends AbstractActivity {

    @ViewById
    ImageView ivDevice;
    @ViewById
    TextView tvStatus, tvUpdateStatus, tvName, tvBrand, tvModel, tvSn, tvCollectorName, tvCollectorModel, tvCollectorSn;
    @ViewById
    ImageButton btnMore;
    @ViewById
    Button btnReplace;
    @ViewById
    PullToRefreshScrollView scrollview;
    @ViewById
    FrameLayout inverterDetailViewGroup, lyChart;
    @ViewById(R.id.root)
    LinearLayout mLyroot;
    /**
     * JSON text of the inverter's data, parsed as InverterDataEntityForAll for local control and
     * for pruning rows and chart parameters by sensor, and forwarded unchanged to the landscape
     * chart screen.
     */
    @Extra
    String data;
    @Extra
    String deviceSn;
    /**
     * 逆变器id
     */
    @Extra
    public String invertId;
    /**
     * 逆变器型号
     */
    @Extra
    int sensor;
    /**
     * 所属电站id
     */
    @Extra
    public long plantId;
    /**
     * Raw owner type, mapped by StationUtil to the account's relationship in the plant; guests get
     * no More button.
     */
    @Extra
    int ownerType;
    /**
     * Menu pop for edit, delete and local control; its listener is set in afterView and it is
     * shown by onMore.
     */
    @Bean
    DevicePop devicePop;
    /**
     * Pop offering replacement of the collector by a new one or by another; its actions need sn to
     * be set by a loaded detail.
     */
    @Bean
    ReplaceCollectorPop replaceCollectorPop;
    /**
     * Declared as InverterDetailView but always created as InverterRealTimeDataView in afterView,
     * which updateRealView relies on when it casts.
     */
    private InverterDetailView detailView;
    /**
     * Initial date handed to the chart view's init.
     */
    @Extra
    Date startDate;

    /**
     * Created only in updateRealView, so it stays null until the background parse has finished.
     */
    private DeviceChartView chartView;

    /**
     * Collector gsn from the last detail response, or null when that response had no logger info;
     * sent along when replacing by another collector.
     */
    private String curGsn;

    /**
     * Request code for the edit screen; onEditResult listens on the same constant, so both must
     * stay equal.
     */
    private final int REQUEST_EDIT_CODE = 1;

    /**
     * Inverter serial from the last detail response; the replace pop does nothing while it is
     * null.
     */
    public String sn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation detector is only built when the stored orientation preference equals 1;
        // otherwise onResume and onPause skip it and rotation never opens the landscape chart.
        if(SharedPrefUtil.getInt(mAppContext, SharedPreKey.ORIENTATION,0) == 1) {
            myOrientationDetector = new MyOrientationDetector(mPActivity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listening only while resumed keeps the detector from opening the chart screen from the
        // background; onPause disables it again.
        if (myOrientationDetector != null) {
            myOrientationDetector.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (myOrientationDetector != null) {
            myOrientationDetector.disable();
        }

    }

    @AfterViews
    void afterView() {
        // Created before the layout structure is known; it is filled by updateRealView and only
        // then attached to inverterDetailViewGroup.
        detailView = new InverterRealTimeDataView(this, null);
        // 25606 and 9987 share one icon; any sensor value not listed gets the generic device
        // image.
        if (sensor == 25606 || sensor == 9987) {
            ivDevice.setImageResource(R.drawable.ic_storage_inverter_detail);
        } else if (sensor == 30722) {
            ivDevice.setImageResource(R.drawable.ic_sph3600_b_detail);
        } else if (sensor == 31234) {
            ivDevice.setImageResource(R.drawable.ic_spi_20k_b_detail);
        } else if (sensor == 39937) {
            ivDevice.setImageResource(R.drawable.ic_mi_250_detail);
        } else {
            ivDevice.setImageResource(R.drawable.ic_device_detail);
        }
        // Runs on a background thread and ends by posting updateRealView, which makes the first
        // detail request, so data only appears once the asset structures are parsed.
        parseRealViewStruct(sensor);
        devicePop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                switch (popAction.getActionType()) {
                    case DevicePop.ActionType.EDIT_DEVICE:
                        Bundle bundle = new Bundle();
                        // The edit screen gets the currently shown name, brand and model texts, so
                        // it reflects the last loaded detail, or the layout's initial text if none
                        // has arrived yet.
                        bundle.putString("deviceName", tvName.getText().toString());
                        bundle.putString("deviceBrand", tvBrand.getText().toString());
                        bundle.putString("deviceModel", tvModel.getText().toString());
                        bundle.putLong("plant_id", plantId);
                        bundle.putString("invert_id", invertId);
                        AppUtil.startActivityForResult_(mPActivity, EditDeviceActivity.class, bundle, REQUEST_EDIT_CODE);
                        break;
                    case DevicePop.ActionType.DELETE_DEVICE:
                        doDelete(1);
                        break;
                    case DevicePop.ActionType.CONTROL_DEVICE:
                        // Local control reads the logger serial from the data extra, not from the
                        // server response.
                        InverterDataEntityForAll infoBean = JsonUtil.parseObject(data, InverterDataEntityForAll.class, false, false);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("inverterSn", tvSn.getText().toString());
                        bundle1.putString("loggerSn", infoBean.getLoggerSn());
                        bundle1.putString("inverterName", tvName.getText().toString());
                        AppUtil.startActivity_(mPActivity, LocalControlActivity.class, bundle1);
                        break;
                }
            }
        });
        replaceCollectorPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction popAction) {
                // Without a serial from a loaded detail the chosen action is silently ignored.
                if (sn != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("stationid", plantId);
                    bundle.putString("deviceId", invertId);
                    bundle.putString("sn", sn);
                    switch (popAction.getActionType()) {
                        case ReplaceCollectorPop.ActionType.REPLACE_BY_NEW:
                            bundle.putSerializable("type", ReplaceCollectorActivity.Type.REPLACE_BY_NEW);
                            AppUtil.startActivity_(mPActivity, ReplaceCollectorActivity_.class,
                                    bundle);
                            break;
                        case ReplaceCollectorPop.ActionType.REPLACE_BY_OTHERS:
                            bundle.putSerializable("type", ReplaceCollectorActivity.Type.REPLACE_BY_OTHERS);
                            // Only the replace-by-others path carries the current gsn, which may
                            // still be null.
                            bundle.putString("gsn", curGsn);
                            AppUtil.startActivity_(mPActivity, ReplaceCollectorActivity_.class,
                                    bundle);
                            break;
                    }
                }
            }
        });

        Type.AccountRelationshipInPlant accountRelationshipType = StationUtil.parseAccoutRelationshipInPlant(ownerType);
        // Guests cannot reach the edit, delete or control menu because the More button is removed.
        btnMore.setVisibility((accountRelationshipType == Type.AccountRelationshipInPlant.GUEST) ? View.GONE : View.VISIBLE);

        btnReplace.setVisibility(View.GONE);

        // Each pull reloads the detail; the listener's onFinish calls handleFinish to end the
        // refresh indicator.
        scrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> pullToRefreshBase) {
                updateData();
            }
        });
    }

    /**
     * 解析图表结构
     */
    @Background
    void parseRealViewStruct(int sensor) {
        // These locals shadow the field data, so the extra is reached through this.data below.
        String data, picker;
        // Each sensor loads a pair of asset files whose prefix is the sensor in hexadecimal, for
        // example 258 is 0x0102; unlisted sensors fall back to the 0x0102 pair, the same as 258.
        switch (sensor) {
            case 258:
                data = FileUtil.getStringFromAssert(mAppContext, "0x0102_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x0102_chart_picker_struct.txt");
                break;
            case 1281:
                data = FileUtil.getStringFromAssert(mAppContext, "0x0501_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x0501_chart_picker_struct.txt");
                break;
            case 1283:
                data = FileUtil.getStringFromAssert(mAppContext, "0x0503_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x0503_chart_picker_struct.txt");
                break;
            case 9985:
                data = FileUtil.getStringFromAssert(mAppContext, "0x2701_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x2701_chart_picker_struct.txt");
                break;
            case 9987:
                data = FileUtil.getStringFromAssert(mAppContext, "0x2703_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x2703_chart_picker_struct.txt");
                break;
            case 13827:
                data = FileUtil.getStringFromAssert(mAppContext, "0x3603_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x3603_chart_picker_struct.txt");
                break;
            case 22020:
                data = FileUtil.getStringFromAssert(mAppContext, "0x5604_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x5604_chart_picker_struct.txt");
                break;
            case 25606:
                data = FileUtil.getStringFromAssert(mAppContext, "0x6406_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x6406_chart_picker_struct.txt");
                break;
            case 30721:
                data = FileUtil.getStringFromAssert(mAppContext, "0x7801_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x7801_chart_picker_struct.txt");
                break;
            case 30722:
                data = FileUtil.getStringFromAssert(mAppContext, "0x7802_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x7802_chart_picker_struct.txt");
                break;
            case 31234:
                data = FileUtil.getStringFromAssert(mAppContext, "0x7A02_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x7A02_chart_picker_struct.txt");
                break;
            case 39937:
                data = FileUtil.getStringFromAssert(mAppContext, "0x9c01_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x9c01_chart_picker_struct.txt");
                break;
            default:
                data = FileUtil.getStringFromAssert(mAppContext, "0x0102_device_realview_struct.txt");
                picker = FileUtil.getStringFromAssert(mAppContext, "0x0102_chart_picker_struct.txt");
                break;
        }
        // The first structure drives the real-time rows and the second the chart picker; both are
        // pruned below before going to the UI thread.
        RealDataViewStruct struct = JsonUtil.parseObject(data, RealDataViewStruct.class, false, false);
        DeviceChartPickerStruct struct2 = JsonUtil.parseObject(picker, DeviceChartPickerStruct.class, false, false);
        // For sensor 39937 a row or chart parameter is removed when the matching field on the
        // parsed data is null. The field name is an underscore plus the protocol name, so an item
        // named abc is checked against field _abc; if no such field exists the exception is
        // printed and the item stays.
        if (sensor == 39937 && !TextUtils.isEmpty(this.data)) {
            InverterDataEntityForAll infoBean = JsonUtil.parseObject(this.data, InverterDataEntityForAll.class, false, false);
            for (RealDataViewStruct.Part p : struct.getParts()) {
                if (p.getSecondSection() != null) {
                    Iterator<RealDataViewStruct.Item> itItems = p.getSecondSection().getItems().iterator();
                    while (itItems.hasNext()) {
                        RealDataViewStruct.Item item = itItems.next();
                        try {
                            Field field = infoBean.getClass().getDeclaredField("_" + item.getProtocolName());
                            field.setAccessible(true);
                            // Removal goes through the iterator so the list can shrink while being
                            // walked.
                            if (field.get(infoBean) == null) {
                                itItems.remove();
                            }
                        } catch (NoSuchFieldException ex) {
                            ex.printStackTrace();
                        } catch (IllegalAccessException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
            Iterator<DeviceChartPickerStruct.PDescriptor> itDesc = struct2.getTypeParamDescriptors().iterator();
            while (itDesc.hasNext()) {
                DeviceChartPickerStruct.PDescriptor pDesc = itDesc.next();
                Iterator<DeviceChartPickerStruct.PDescriptor.TypeParam> itParams = pDesc.getTypeParams().iterator();
                while (itParams.hasNext()) {
                    DeviceChartPickerStruct.PDescriptor.TypeParam param = itParams.next();
                    String paramKey = param.getParam();
                    // These three parameter keys are never pruned, whatever the data holds.
                    if (!paramKey.equals("1ao") && !paramKey.equals("1bc") && !paramKey.equals("1bd")) {
                        try {
                            Field field = infoBean.getClass().getDeclaredField("_" + paramKey);
                            field.setAccessible(true);
                            if (field.get(infoBean) == null)
                                itParams.remove();
                        } catch (NoSuchFieldException ex) {
                            ex.printStackTrace();
                        } catch (IllegalAccessException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // A descriptor whose parameters were all removed is dropped too, so the picker
                // shows no empty group.
                if (pDesc.getTypeParams().size() == 0) {
                    itDesc.remove();
                }
            }
        }

        if (sensor == 31234 && !TextUtils.isEmpty(this.data)) {
            InverterDataEntityForAll infoBean = JsonUtil.parseObject(this.data, InverterDataEntityForAll.class, false, false);
            int count = infoBean.getCountOfMppt();
            // A count outside 1 to 8 is treated as 2.
            if (count > 8 || count <= 0) {
                count = 2;
            }
            String[] parr = new String[]{
                    "1pw", "1qe", "1pv", "1qd",
                    "1pu", "1qc", "1pt", "1qb",
                    "1ps", "1qa", "1pr", "1pz",
                    "1pq", "1py", "1pp", "1px"
            };
            String[] strArr = new String[16];
            // Copies the first 16 - 2*count names into strArr and leaves the rest null. With count
            // 3 the first 10 names are copied and rows or parameters matching them are removed;
            // with count 8 nothing is copied and nothing is removed; with the fallback 2, twelve
            // are removed.
            System.arraycopy(parr, 0, strArr, 0, strArr.length - count * 2);
            for (RealDataViewStruct.Part p : struct.getParts()) {
                if (p.getSecondSection() != null) {
                    Iterator<RealDataViewStruct.Item> itItems = p.getSecondSection().getItems().iterator();
                    while (itItems.hasNext()) {
                        RealDataViewStruct.Item item = itItems.next();
                        for (String param : strArr) {
                            // The null tail of strArr is skipped by the emptiness check; the names
                            // in parr are distinct, so each item matches at most one and is
                            // removed at most once.
                            if (!TextUtils.isEmpty(param) && item.getProtocolName().equals(param)) {
                                itItems.remove();
                            }
                        }
                    }
                }
            }
            // Chart parameters are pruned against the same list, but unlike the 39937 branch,
            // descriptors left empty stay in place.
            for (DeviceChartPickerStruct.PDescriptor pDesc : struct2.getTypeParamDescriptors()) {
                Iterator<DeviceChartPickerStruct.PDescriptor.TypeParam> itParams = pDesc.getTypeParams().iterator();
                while (itParams.hasNext()) {
                    DeviceChartPickerStruct.PDescriptor.TypeParam param = itParams.next();
                    for (String p : strArr) {
                        if (!TextUtils.isEmpty(p) && param.getParam().equals(p)) {
                            itParams.remove();
                        }
                    }
                }
            }
        }

        // Same pruning as for 31234, but over a 12-name list with three names per count and an
        // accepted count of 1 to 4.
        if (sensor == 30722 && !TextUtils.isEmpty(this.data)) {
            InverterDataEntityForAll infoBean = JsonUtil.parseObject(this.data, InverterDataEntityForAll.class, false, false);
            int count = infoBean.getCountOfMppt();
            if (count > 4 || count <= 0) {
                count = 2;
            }
            String[] parr = new String[]{
                    "1d", "1m", "1v", "1c", "1l",
                    "1u", "1b", "1k", "1t", "1a",
                    "1j", "1s",
            };
            String[] strArr = new String[12];
            // Copies 12 - 3*count names: count 1 removes the first 9, count 2 the first 6, count 4
            // none; a count of 0 or 5 becomes 2 and removes 6.
            System.arraycopy(parr, 0, strArr, 0, strArr.length - count * 3);
            for (RealDataViewStruct.Part p : struct.getParts()) {
                if (p.getSecondSection() != null) {
                    Iterator<RealDataViewStruct.Item> itItems = p.getSecondSection().getItems().iterator();
                    while (itItems.hasNext()) {
                        RealDataViewStruct.Item item = itItems.next();
                        for (String param : strArr) {
                            if (!TextUtils.isEmpty(param) && item.getProtocolName().equals(param)) {
                                itItems.remove();
                            }
                        }
                    }
                }
            }
            for (DeviceChartPickerStruct.PDescriptor pDesc : struct2.getTypeParamDescriptors()) {
                Iterator<DeviceChartPickerStruct.PDescriptor.TypeParam> itParams = pDesc.getTypeParams().iterator();
                while (itParams.hasNext()) {
                    DeviceChartPickerStruct.PDescriptor.TypeParam param = itParams.next();
                    for (String p : strArr) {
                        if (!TextUtils.isEmpty(p) && param.getParam().equals(p)) {
                            itParams.remove();
                        }
                    }
                }
            }
        }
        // Called from the background thread, but the @UiThread annotation on updateRealView posts
        // the work onto the main thread.
        updateRealView(struct, struct2);
    }

    /**
     * 更新图表结构
     *
     * @param struct
     */
    @UiThread
    void updateRealView(RealDataViewStruct struct, DeviceChartPickerStruct struct2) {
        ((InverterRealTimeDataView) detailView).onInflateChildView(struct);
        // The real-time view is attached only after being inflated from the structure, and
        // updateData follows so the first response finds the rows in place.
        inverterDetailViewGroup.addView((View) detailView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateData();

        // The chart is built after the first request is sent, from the pruned picker structure and
        // startDate.
        chartView = new DeviceChartView(mPActivity, null);
        lyChart.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chartView.init(struct2, invertId, true, 0, 0, 0, startDate);
        //支持横屏
            chartView.setOnPageDataChangedListener(new DeviceChartView.SimpleViewPagerChartEventListener() {
                @Override
                public void onChartNothingSelected() {
                    toLandscapeChart();
                }
            });
    }


    /**
     * Updates the status icon and tip from status, then the elapsed-time text from updateDate;
     * each part is skipped when its inputs are null.
     */
    private void updateDeviceStatus(Type.InverterStatus status, String updateDate, TimeZone timezone) {
        if (null != status) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, InverterHelper.parseInverterStatusDrawableRes(status), 0);
            // Once the user has dismissed the tip, later refreshes keep it hidden but still update
            // its colour and text.
            if (!isWarningClicked) {
                // A NORMAL status hides the tip; any other status shows it.
                tvStatus.setVisibility(status == Type.InverterStatus.NORMAL ? View.GONE : View.VISIBLE);
            }
            tvStatus.setBackgroundColor(InverterHelper.parseInverterStatusColorForTip(status));
            tvStatus.setText(InverterHelper.parseInverterStatusTips(status));

        }

        if (null != updateDate && timezone != null) {
            // The current time is shifted into timezone (GMT from updateData) and compared with
            // updateDate, parsed as yyyy-MM-dd HH:mm:ss; the millisecond difference becomes a
            // single-unit text.
            Date currDateNowStr = DateTimeUtil.getCurrentDate();
            Date currDate = DateTimeUtil.changeStringFormat(currDateNowStr, timezone);
            Date lastUpdateDate = DateTimeUtil.getDateFromTimeStr(updateDate, "yyyy-MM-dd HH:mm:ss");
            String timeStr = DateTimeUtil.calculateDiffTimeSingleFeild(currDate.getTime() - lastUpdateDate.getTime());
            // When the helper returns no text, a fixed string replaces the formatted one.
            if (timeStr == null) {
                tvUpdateStatus.setText(mAppContext.getString(R.string.inverterdetailactivity_7));
            } else {
                tvUpdateStatus.setText(String.format(mAppContext.getString(R.string.inverterdetailactivity_6), timeStr));
            }
        }
    }

    /**
     * isWarningClicked is set by tapping the tip; isOffline is copied from each response and
     * passed to the landscape chart screen.
     */
    private boolean isWarningClicked = false, isOffline = false;

    @Click(R.id.tvStatus)
    void onStatusClicked() {
        isWarningClicked = true;
        tvStatus.setVisibility(View.GONE);
    }


    /**
     * Asks for confirmation and, on the positive button, sends the delete request with verify
     * passed through; the menu calls it with 1.
     */
    private void doDelete(final int verify) {
        new CustomAlertDialog.Builder(this).setTitle(String.format(mAppContext.getString(R.string.inverterdetailactivity_8), invertId)).setPositiveButton(mAppContext.getString(R.string.inverterdetailactivity_9),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        HttpApi.deleteDevice(plantId, invertId, 1, verify, mPActivity, new AbsHttpResponseListener<BaseResponseBean>(mPActivity) {
                            @Override
                            protected void onSuccessResultCode(BaseResponseBean result) {
                                super.onSuccessResultCode(result);
                                // Marks the inverter list as stale in preferences before closing,
                                // so a screen reading that key can reload.
                                SharedPrefUtil.putBoolean(mAppContext, SharedPreKey.INVERTER_LIST_DIRTY, true);
                                AppUtil.finish_(mPActivity);
                            }
                        });
                    }
                }).setNegativeButton(mAppContext.getString(R.string.inverterdetailactivity_10), new DialogInterface.OnClickListener() {
            // Dismissing needs no action.
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    @Click(R.id.ivBack)
    void onBack() {
        super.onBackKey();
    }

    @Click(R.id.btnMore)
    void onMore() {
        // Local control is offered only for sensor 0x6406, the same value as the 25606 used
        // elsewhere.
        devicePop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);

        devicePop.setLocalCtrlVisiable(sensor == 0x6406 ? View.VISIBLE : View.GONE);
    }


    /**
     * Fetches the inverter detail for invertId and fills the header, collector fields and
     * real-time view; called after the first layout, on each pull, and after a successful edit.
     */
    private void updateData() {
        BaseDeviceIdReqBean reqBean = new BaseDeviceIdReqBean(invertId);
        HttpApi.getInvertDetail(reqBean, null, new AbsHttpResponseListener<GetInverterDetailRetBean>(mPActivity) {
            @Override
            protected void onSuccessResultCode(GetInverterDetailRetBean result) {
                if (result != null && result.getInvert() != null) {
                    // Update times from the server are read as GMT.
                    updateDeviceStatus(result.getInvert().getStatus(), result.getInvert().getUpdateDate(), TimeZone.getTimeZone("GMT"));
                    InfoEntity infoBean = result.getInverterInfoBean();
                    // Reset to null when the response lacks logger info, so a later replace never
                    // reuses a stale gsn.
                    curGsn = result.getLogger_info() != null ? result.getLogger_info().getGsn() : null;
                    if (infoBean != null) {
                        tvModel.setText((infoBean.getModel() == null) ? "--" : infoBean.getModel());
                        if (infoBean.getBrand() == null) {
                            tvBrand.setText("--");
                        } else {
                            tvBrand.setText(infoBean.getBrand());
                        }
                        // An empty name falls back to a string chosen by the sensor in the
                        // response: 0x7802, 0x6406 and 0x2703 share one, 0x9c01 has its own, and
                        // the rest get the default.
                        if (TextUtils.isEmpty(infoBean.getName())) {
                            int sensor = result.getInvert().getSensor();
                            switch (sensor) {
                                case 0x7802:
                                case 0x6406:
                                case 0x2703:
                                    tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_3));
                                    break;
                                case 0x9c01:
                                    tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_11));
                                    break;
                                default:
                                    tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_5));
                                    break;
                            }
                        } else {
                            tvName.setText(infoBean.getName());
                        }
                    } else {
                        // Without info the choice uses the activity's own sensor extra, and 0x9c01
                        // maps to a different string than in the branch above.
                        switch (sensor) {
                            case 0x7802:
                            case 0x6406:
                            case 0x2703:
                                tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_3));
                                break;
                            case 0x9c01:
                                tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_12));
                                break;
                            default:
                                tvName.setText(mAppContext.getString(R.string.inverterdetailactivity_5));
                                break;
                        }
                    }

                    // Only the value 1 counts as offline.
                    isOffline = (result.getInvert().getOffline() == 1);
                    // The real-time view receives the whole response and picks its own values from
                    // it.
                    detailView.update(result);
                    InverterDataEntityForAll dataBean = result.getInverterDataBean();
                    if (dataBean != null) {
                        // sn keeps its previous value when the response has no data bean, so the
                        // replace pop may still use an older serial.
                        sn = dataBean.getSn();
                        tvSn.setText(sn);
                    }
                }

                // Collector fields are filled separately from the inverter part, so they update
                // even when getInvert is null.
                if (result != null && result.getLogger_info() != null) {
                    tvCollectorModel.setText(result.getLogger_info().getLogger_model());
                    tvCollectorName.setText(CollectorHelper.parseCollectorStr(result.getLogger_info().getLogger_type()));
                    tvCollectorSn.setText(result.getLogger_info().getGsn());
                }
            }


            @Override
            protected void onFinish() {
                super.onFinish();
                // Ends the pull-to-refresh indicator once the request finishes.
                handleFinish();
            }
        });
    }

    private void handleFinish() {
        scrollview.onRefreshComplete();
    }

    /**
     * 跳转到横屏图表界面
     */
    private void toLandscapeChart() {
        // Packs the inverter identity, the offline flag, the chart's current date and type
        // selections and the data extra, so the landscape screen can show the same view.
        Bundle bundle = new Bundle();
        bundle.putString("invert_id", invertId);
        bundle.putInt("sensor", sensor);
        bundle.putBoolean("isOffline", isOffline);
        // startDate is only sent once the chart has a current request.
        if (chartView.getCurrentReqParam() != null) {
            bundle.putSerializable("startDate", chartView.getCurrentReqParam().getRequestDate());
        }
        bundle.putInt("dateCheckedPos", chartView.getCurrentDatePos());
        bundle.putInt("typeCheckedPos", chartView.getCurrentTypePos());
        bundle.putInt("typeParamChoosedPos", chartView.getCurrentTypeParamPos());
        bundle.putString("data",this.data);
        AppUtil.startActivity_(mPActivity, DeviceChartActivity_.class, bundle);
    }

    /**
     * 显示更换采集器弹窗
     */
    @Click(R.id.btnReplace)
    void onReplace() {
        // Shown at the top of the root layout; its actions are handled by the listener set in
        // afterView.
        replaceCollectorPop.showAtLocation(mLyroot, Gravity.TOP, 0, 0);
    }


    @OnActivityResult(REQUEST_EDIT_CODE)
    void onEditResult(int resultCode) {
        // Only RESULT_OK reloads; a cancelled edit leaves the shown values.
        switch (resultCode) {
            case RESULT_OK:
                updateData();
                break;
        }
    }

    /**
     * 实现横竖屏切换
     */
    private MyOrientationDetector myOrientationDetector;
    /**
     * Bit flags for the rotation gesture: bit 1 means portrait or flat was seen, bit 2 landscape;
     * the chart opens only when both are set.
     */
    private byte oriented = 0;

    public class MyOrientationDetector extends OrientationEventListener {

        public MyOrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported for example when the
            // device lies flat; it counts like portrait.
            if (orientation == -1) {
                oriented |= 1;
                return;
            }
            // Landscape is a window around 90 or 270 degrees. Holding portrait at 5 sets 1,
            // turning to 90 gives 3, so the flags reset and the chart opens once; staying at 90
            // only sets 2 again, so another launch needs portrait or flat first.
            if ((orientation > 260 && orientation < 280) || (orientation > 80 && orientation < 100)) {
                oriented |= 2;

                if ((oriented & 3) == 3) {
                    oriented = 0;
                    toLandscapeChart();

                }

            } else {
                // Portrait is near 0 or 360 degrees; angles outside both windows leave the flags
                // unchanged.
                if ((orientation > 0 && orientation < 10) || (orientation > 350 && orientation < 359)) {
                    oriented |= 1;
                }
            }
        }
    }
}
