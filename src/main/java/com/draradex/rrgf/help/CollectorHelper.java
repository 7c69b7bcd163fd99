/*
 * Static helpers that turn data logger values into display forms: a raw signal into a 0 to 5
 * level, a minute count into a text-size span of hours and minutes, integer mode and model codes
 * into labels or pictures, and a Type.CollectorStatus into a label, tip text, text color, tip
 * color or status icon. No method keeps state. The string methods read resources through
 * MyApplication.getAppContext(), so that context must exist before they run. Unmatched inputs fall
 * to a default branch that returns a fallback string, an empty string, null or 0, depending on the
 * method.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.draradex.commonutil.apputil.TextSpanUtils;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

/**
 * 数采器模块 公共函数
 *
 */

public class CollectorHelper {

    /**
     * 将信号值换算为0~5级
     */
    public static int convertSignal(int singnal,Type.CollectorType type) {
        // The signal is scaled to a 0 to 5 range, with a full scale of 31 for the two GPRS types
        // and 100 for every other type.
        double level = 0;
        // The switch is on an enum, so a null type throws NullPointerException.
        switch (type){
            case INNER_GPRS:
            case OUTSIDE_GPRS:
                // For example, a GPRS signal of 20 gives 20 / 31 * 5 = 3.23, and a signal of 31
                // gives exactly 5.
                level = ((double) singnal / 31) * 5;
                break;
            default:
                // For example, a signal of 60 gives 60 / 100 * 5 = 3.0.
                level = ((double) singnal / 100) * 5;
                break;
        }

        // The cast truncates toward zero, so 3.23 becomes level 3. Only a full-scale signal
        // reaches 5.
        return (int) level;
    }

    /**
     * Builds the text hours, "h", minutes, "mins". The digits get size 25 and the unit letters
     * size 15. The span offsets come from the string lengths, so multi-digit hours or minutes
     * still line up.
     */
    public static SpannableStringBuilder parseTotalWorkingTime(int min) {
        // Integer division and remainder split the count. For example, 125 minutes gives hour "2"
        // and minutes "5", and the text is "2h5mins".
        String hour = "" + min / 60;
        String minutes = "" + min % 60;

        TextSpanUtils.SpanDescBeanBuilder spanBuilder = new TextSpanUtils.SpanDescBeanBuilder();
        // For the 125-minute example the ranges are [0,1) "2", [1,2) "h", [2,3) "5" and [3,6)
        // "min".
        spanBuilder.append(25, 0, hour.length());
        spanBuilder.append(15, hour.length(), hour.length() + 1);
        spanBuilder.append(25, hour.length() + 1, hour.length() + 1 + minutes.length());
        spanBuilder.append(15, hour.length() + 1 + minutes.length(), hour.length() + 1 + minutes.length() + 3);

        return TextSpanUtils.getTextSizeSpan(hour + "h" + minutes + "mins", spanBuilder.build());
    }

    /**
     * Same layout as parseTotalWorkingTime. The last 15-size span covers "min", and the trailing
     * "s" of "mins" keeps the default size.
     */
    public static SpannableStringBuilder parseTotalOnlineTime(int min) {
        String hour = "" + min / 60;
        String minutes = "" + min % 60;

        TextSpanUtils.SpanDescBeanBuilder spanBuilder = new TextSpanUtils.SpanDescBeanBuilder();
        spanBuilder.append(25, 0, hour.length());
        spanBuilder.append(15, hour.length(), hour.length() + 1);
        spanBuilder.append(25, hour.length() + 1, hour.length() + 1 + minutes.length());
        spanBuilder.append(15, hour.length() + 1 + minutes.length(), hour.length() + 1 + minutes.length() + 3);

        return TextSpanUtils.getTextSizeSpan(hour + "h" + minutes + "mins", spanBuilder.build());
    }

    /**
     * Maps a mode code from 0 to 4 to a label. Codes 0, 1 and 3 are fixed text, 2 and 4 come from
     * resources, and any other code returns an empty string rather than null.
     */
    public static String parseKitMode(int mode) {
        switch (mode) {
            case 0:
                return "AP";
            case 1:
                return "AP+STA";
            case 2:
                return MyApplication.getAppContext().getString(R.string.deviceutil_1);
            case 3:
                return "STA";
            case 4:
                return MyApplication.getAppContext().getString(R.string.deviceutil_2);
            default:
                return "";
        }
    }

    /**
     * 解析数采器的型号
     */
    public static String parseCollectorStr(int type) {
        // Codes 1 to 4 each get their own string resource, and any other code, such as 0, gets
        // collectorhelper_18.
        switch (type) {
            case 1:
                return MyApplication.getAppContext().getString(R.string.deviceutil_8);
            case 2:
                return MyApplication.getAppContext().getString(R.string.deviceutil_9);
            case 3:
                return MyApplication.getAppContext().getString(R.string.deviceutil_10);
            case 4:
                return MyApplication.getAppContext().getString(R.string.deviceutil_11);
            default:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_18);
        }
    }

    /**
     * The picture of a data logger model by logger_type: 1 inner GPRS, 2 outside GPRS, 3 inner
     * Wi-Fi, 4 outside Wi-Fi; any other gets the unknown one.
     */
    public static int parseCollectorDrawableRes(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_added_inner_gprs;
            case 2:
                return R.drawable.ic_added_out_gprs;
            case 3:
                return R.drawable.ic_added_inner_wifi;
            case 4:
                return R.drawable.ic_added_out_wifi;
            default:
                return R.drawable.ic_added_unknown;
        }
    }

    /**
     * Returns tip text only for abnormal states. NORMAL, CONFIG_SUCCESS and any other value get
     * null, so callers must handle a missing tip.
     */
    public static String parseCollectorStatusTips(Type.CollectorStatus status) {
        switch (status) {
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_12);
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_13);
            case CONFIG_WAIT_TO_NET:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_16);
            case CONFIG_WAIT_FOR_RESULT:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_15);
            case CONFIG_FAILED:
                return MyApplication.getAppContext().getString(R.string.collectorhelper_14);
            default:
                return null;
        }
    }

    /**
     * Returns an opaque ARGB color per status. OFF_LINE and CONFIG_FAILED share the same grey.
     * Unlisted states get 0, which as an ARGB int is fully transparent.
     */
    public static int parseCollectorStatusColor(Type.CollectorStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#ff000000");
            case ALARM:
                return Color.parseColor("#fff66f61");
            case OFF_LINE:
                return Color.parseColor("#ff888888");
            case CONFIG_WAIT_TO_NET:
                return Color.parseColor("#ffffa800");
            case CONFIG_WAIT_FOR_RESULT:
                return Color.parseColor("#ffff6c00");
            case CONFIG_FAILED:
                return Color.parseColor("#ff888888");
            default:
                return 0;
        }
    }

    /**
     * Each tip color uses the same RGB as its match in parseCollectorStatusColor, with alpha 0xaa,
     * so it is partly transparent. NORMAL has no tip color and gets 0.
     */
    public static int parseCollectorStatusColorForTip(Type.CollectorStatus status) {
        switch (status) {
            case ALARM:
                return Color.parseColor("#aaf66f61");
            case OFF_LINE:
                return Color.parseColor("#aa888888");
            case CONFIG_WAIT_TO_NET:
                return Color.parseColor("#aaffa800");
            case CONFIG_WAIT_FOR_RESULT:
                return Color.parseColor("#aaff6c00");
            case CONFIG_FAILED:
                return Color.parseColor("#aa888888");
            default:
                return 0;
        }
    }

    /**
     * Several states share one label. NORMAL and CONFIG_SUCCESS read deviceutil_3, and OFF_LINE,
     * CONFIG_FAILED and CONFIG_WAIT_FOR_RESULT all read deviceutil_4.
     */
    public static String parseCollectorStatus(Type.CollectorStatus status) {
        switch (status) {
            case NORMAL:
            case CONFIG_SUCCESS:
                return MyApplication.getAppContext().getString(R.string.deviceutil_3);
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.deviceutil_5);
            case OFF_LINE:
            case CONFIG_FAILED:
            case CONFIG_WAIT_FOR_RESULT:
                return MyApplication.getAppContext().getString(R.string.deviceutil_4);
            case CONFIG_WAIT_TO_NET:
                return MyApplication.getAppContext().getString(R.string.deviceutil_7);
            default:
                return null;
        }
    }

    /**
     * The icons group the states the same way as the labels, except CONFIG_SUCCESS: it has no case
     * here, so it gets 0.
     */
    public static int parseCollectorStatusDrawableRes(Type.CollectorStatus status) {
        switch (status) {
            case NORMAL:
                return R.drawable.ic_station_status_ok;
            case ALARM:
                return R.drawable.ic_station_status_warning;
            case OFF_LINE:
            case CONFIG_FAILED:
            case CONFIG_WAIT_FOR_RESULT:
                return R.drawable.ic_station_status_offline;
            case CONFIG_WAIT_TO_NET:
                return R.drawable.ic_station_status_waiting_connect;
            default:
                return 0;
        }
    }
}
