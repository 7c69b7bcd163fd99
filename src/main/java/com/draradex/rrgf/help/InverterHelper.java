/*
 * Static helpers that map a Type.InverterStatus to display forms (a label, icon, text color, tip
 * text and tip color), plus parseStatus, which turns a server integer code into that enum. No
 * method keeps state. Each switch is on an enum, so a null status throws NullPointerException.
 * Unlisted enum values fall to a default that returns null or 0.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

/**
 * 设备模块相关的工具函数
 *
 */
public class InverterHelper {

    /**
     * Reuses the same deviceutil_3, deviceutil_5 and deviceutil_4 strings that CollectorHelper
     * uses for its normal, alarm and offline states.
     */
    public static String parseDeviceStatus(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return MyApplication.getAppContext().getString(R.string.deviceutil_3);
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.deviceutil_5);
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.deviceutil_4);
            default:
                return null;
        }
    }

    /**
     * Gives the same mapping as parseInverterStatusDrawableRes below. Both return 0 for unlisted
     * states.
     */
    public static int parseDeviceStatusDrawableRes(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return R.drawable.ic_station_status_ok;
            case ALARM:
                return R.drawable.ic_station_status_warning;
            case OFF_LINE:
                return R.drawable.ic_station_status_offline;
            default:
                return 0;
        }
    }

    public static int parseDeviceStatusColor(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#ff000000");
            case ALARM:
                return Color.parseColor("#fff66f61");
            case OFF_LINE:
                return Color.parseColor("#ff888888");
            default:
                return 0;
        }
    }

    /**
     * Only ALARM and OFF_LINE have tip text. NORMAL gets null.
     */
    public static String parseInverterStatusTips(Type.InverterStatus status) {
        switch (status) {
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.inverterhelper_6);
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.inverterhelper_7);
            default:
                return null;
        }
    }

    /**
     * Unlike the other tip colors, NORMAL also gets one here, a partly transparent black with
     * alpha 0xaa. ALARM uses a different red from parseDeviceStatusColor.
     */
    public static int parseInverterStatusColorForTip(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#aa000000");
            case ALARM:
                return Color.parseColor("#aafa1b30");
            case OFF_LINE:
                return Color.parseColor("#aa888888");
            default:
                return 0;
        }
    }

    public static int parseInverterStatusDrawableRes(Type.InverterStatus status) {
        switch (status) {
            case NORMAL:
                return R.drawable.ic_station_status_ok;
            case ALARM:
                return R.drawable.ic_station_status_warning;
            case OFF_LINE:
                return R.drawable.ic_station_status_offline;
            default:
                return 0;
        }
    }

    /**
     * Codes 1, 2 and 3 map to NORMAL, OFF_LINE and ALARM in that order.
     */
    public static Type.InverterStatus parseStatus(int status) {
        switch (status) {
            case 1:
                return Type.InverterStatus.NORMAL;
            case 2:
                return Type.InverterStatus.OFF_LINE;
            case 3:
                return Type.InverterStatus.ALARM;
            // Any other code, such as 0 or 4, is shown as NORMAL rather than rejected.
            default: //status不符合规范
                return Type.InverterStatus.NORMAL;
        }

    }
}
