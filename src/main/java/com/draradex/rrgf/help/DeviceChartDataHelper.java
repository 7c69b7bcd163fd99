/*
 * reqData builds a device chart call from a DeviceChartReqParam and the current plantId, and runs
 * it through apiTransformer bound to the activity. It turns the reply's points into ChartPointers,
 * then wraps them with the request, the parsed start and end dates and rb.getData() in a
 * DeviceChartPageData for onSuccess. Error codes and failures reach onError after the subscriber's
 * own handling, and the subscriber's onFinish is passed on to the listener. setPlantId changes the
 * plant only for requests built afterwards.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.bean.chart.DeviceChartPageData;
import com.draradex.rrgf.bean.chart.DeviceChartReqParam;
import com.draradex.rrgf.chart.ChartPointer;
import com.draradex.rrgf.constant.Type;
import com.draradex.rrgf.net.http.CommonSubscriber;
import com.draradex.rrgf.net.http.ServiceFactory;
import com.draradex.rrgf.net.retbean.online.GetDeviceChartRetBean;
import com.draradex.rrgf.rxjava.transformer.Transformer;
import com.draradex.rrgf.util.DateTimeUtil;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Asks the server for device chart pages (device/get_device_chart_data) and hands each one, as
 * chart points, to the listener. A day's points sit at their second of the day; the points of
 * longer periods at their place in the list.
 */
public class DeviceChartDataHelper {

    /**
     * Not final, because setPlantId may change it; each reqData reads it when the call is built.
     */
    private long plantId;
    private final RxFragmentActivity activity;
    private final OnPageDataReceiveListener<DeviceChartPageData> listener;

    public DeviceChartDataHelper(long plantId, RxFragmentActivity activity,
                                 OnPageDataReceiveListener<DeviceChartPageData> listener) {
        this.plantId = plantId;
        this.activity = activity;
        this.listener = listener;
    }

    public void setPlantId(long plantId) {
        this.plantId = plantId;
    }

    public void reqData(final DeviceChartReqParam reqParam) {
        final Type.PlantChartDate dateKey = reqParam.getChartParam().getDateKey();
        // TOTAL sends no date; every other key sends the request date as yyyy-MM-dd.
        String date = dateKey == Type.PlantChartDate.TOTAL ? null
                : DateTimeUtil.getStringFromDate(reqParam.getRequestDate(), "yyyy-MM-dd");
        // Locale.ENGLISH keeps the lowercasing independent of the device language, so DAY is
        // always sent as "day".
        ServiceFactory.instanceDeviceService()
                .getDeviceChartData(plantId, reqParam.getDeviceId(), reqParam.getChartParam().getItem(),
                        dateKey.name().toLowerCase(Locale.ENGLISH), date)
                .compose(Transformer.<GetDeviceChartRetBean>apiTransformer(activity, false))
                .subscribe(new CommonSubscriber<GetDeviceChartRetBean>(activity) {
                    @Override
                    protected void onRightReturn(GetDeviceChartRetBean rb) {
                        List<ChartPointer> pointers = new ArrayList<>();
                        // A reply without items still reaches onSuccess, with an empty point list.
                        if (rb.getItems() != null) {
                            for (int i = 0; i < rb.getItems().size(); i++) {
                                GetDeviceChartRetBean.Point p = rb.getItems().get(i);
                                // On a DAY chart, a point at "01:30:15" gets x 5415, so gaps in
                                // time show as gaps on the axis; on other charts the i-th point
                                // gets x i.
                                int xIndex = dateKey == Type.PlantChartDate.DAY ? secondOfDay(p.getTime()) : i;
                                // A missing value is stored as 0, and the last argument is true
                                // only when the server sent a value, so a missing value can be
                                // told apart from a real zero.
                                pointers.add(new ChartPointer(xIndex, p.getTime(),
                                        p.getValue() != null ? p.getValue() : 0, p.getValue() != null));
                            }
                        }
                        listener.onSuccess(new DeviceChartPageData(reqParam,
                                DateTimeUtil.getDateFromTimeStr(rb.getStartDate(), "yyyy-MM-dd"),
                                DateTimeUtil.getDateFromTimeStr(rb.getEndDate(), "yyyy-MM-dd"), pointers, rb.getData()));
                    }

                    @Override
                    protected void onErrorReturn(int code) {
                        // The common error handling runs first, then the listener is told.
                        super.onErrorReturn(code);
                        listener.onError();
                    }

                    @Override
                    protected void onFailed() {
                        // As with error codes, the common failure handling runs before the
                        // listener's onError.
                        super.onFailed();
                        listener.onError();
                    }

                    @Override
                    protected void onFinish() {
                        // Forwarded without calling super, so the listener's onFinish is the only
                        // finish handling here.
                        listener.onFinish();
                    }
                });
    }

    /** "HH:mm:ss" as the second of the day. */
    private static int secondOfDay(String time) {
        // Needs three colon-separated whole numbers: "23:59:59" gives 86399, fewer parts throw
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        String[] hms = time.split(":");
        return Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
    }
}
