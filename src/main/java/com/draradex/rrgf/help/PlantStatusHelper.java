/*
 * Static helpers that map a Type.StationStatus to the forms a plant screen shows: a label, status
 * icon, circle color, power color, tip text and tip color. parsePlantStatus turns the server's
 * integer code into that enum. No method keeps state. Each switch is on an enum, so a null status
 * throws NullPointerException.
 */
package com.draradex.rrgf.help;

import android.graphics.Color;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;
import com.draradex.rrgf.constant.Type;

/**
 * 电站模块相关的工具函数
 *
 */
public class PlantStatusHelper {
    /**
     * parseStationStatus
     *
     * @param status         StationStatus
     * @param hideWhenNomral 当status为NORMAL时,是否显示
     */
    public static String parseStationStatus(Type.StationStatus status, boolean hideWhenNomral) {
        // For NORMAL, hideWhenNomral set to true returns stationutil_12, and false returns null.
        // The other statuses ignore the flag.
        switch (status) {
            case NORMAL:
                return hideWhenNomral ? MyApplication.getAppContext().getString(R.string
                        .stationutil_12) : null;
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.stationutil_13);
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.stationutil_10);
            case NO_DEVCIE_CONNECTED:
                return MyApplication.getAppContext().getString(R.string.stationutil_11);
            case TRANSFERING:
                return MyApplication.getAppContext().getString(R.string
                        .plantstatushelper_17);
            default:
                return null;
        }
    }

    /**
     * @param status         StationStatus
     * @param hideWhenNomral 当status为NORMAL时,是否显示
     */
    public static int parseStationStatusDrawableRes(Type.StationStatus status,
                                                    boolean hideWhenNomral) {
        // The flag works as in parseStationStatus: NORMAL gets the ok icon only when
        // hideWhenNomral is true, and 0 otherwise.
        switch (status) {
            case NORMAL:
                return hideWhenNomral ? R.drawable.ic_station_status_ok : 0;
            case OFF_LINE:
                return R.drawable.ic_station_status_offline;
            case ALARM:
                return R.drawable.ic_station_status_warning;
            case NO_DEVCIE_CONNECTED:
                return R.drawable.ic_station_status_waiting_connect;
            case TRANSFERING:
                // A transferring plant shares the ok icon with NORMAL.
                return R.drawable.ic_station_status_ok;
            default:
                return 0;
        }
    }

    /**
     * TRANSFERING and any other unlisted value fall to the default, which is the same blue as
     * NORMAL.
     */
    public static int parseStationStatusColorForCircle(Type.StationStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#ff0084ff");
            case ALARM:
                return Color.parseColor("#fffa1b30");
            case NO_DEVCIE_CONNECTED:
                return Color.parseColor("#ffffa800");
            case OFF_LINE:
                return Color.parseColor("#ff888888");
            default:
                return Color.parseColor("#ff0084ff");
        }
    }

    /**
     * ALARM keeps the NORMAL blue here, unlike in the circle color, and NO_DEVCIE_CONNECTED uses
     * black.
     */
    public static int parseStationStatusColorForPower(Type.StationStatus status) {
        switch (status) {
            case NORMAL:
                return Color.parseColor("#ff0084ff");
            case ALARM:
                return Color.parseColor("#ff0084ff");
            case NO_DEVCIE_CONNECTED:
                return Color.parseColor("#ff000000");
            case OFF_LINE:
                return Color.parseColor("#ff888888");
            default:
                return Color.parseColor("#ff0084ff");
        }
    }

    /**
     * NORMAL has no tip and gets null.
     */
    public static String parsePlantStatusTips(Type.StationStatus status) {
        switch (status) {
            case ALARM:
                return MyApplication.getAppContext().getString(R.string.plantstatushelper_15);
            case NO_DEVCIE_CONNECTED:
                return MyApplication.getAppContext().getString(R.string.plantstatushelper_16);
            case OFF_LINE:
                return MyApplication.getAppContext().getString(R.string.plantstatushelper_14);
            case TRANSFERING:
                return MyApplication.getAppContext().getString(R.string.plantstatushelper_18);
            default:
                return null;
        }
    }

    /**
     * Each tip color uses alpha 0xaa. The default branch, which covers NORMAL, is a partly
     * transparent version of the NORMAL circle blue. TRANSFERING shares the OFF_LINE grey.
     */
    public static int parseStationStatusColorForTip(Type.StationStatus status) {
        switch (status) {
            case ALARM:
                return Color.parseColor("#aafa1b30");
            case NO_DEVCIE_CONNECTED:
                return Color.parseColor("#aaffa800");
            case OFF_LINE:
                return Color.parseColor("#aa888888");
            case TRANSFERING:
                return Color.parseColor("#aa888888");
            default:
                return Color.parseColor("#aa0084ff");
        }
    }

    /**
     * Codes 1 to 5 map to NORMAL, OFF_LINE, ALARM, NO_DEVCIE_CONNECTED and TRANSFERING in that
     * order.
     */
    public static Type.StationStatus parsePlantStatus(int status) {
        switch (status) {
            case 1:
                return Type.StationStatus.NORMAL;
            case 2:
                return Type.StationStatus.OFF_LINE;
            case 3:
                return Type.StationStatus.ALARM;
            case 4:
                return Type.StationStatus.NO_DEVCIE_CONNECTED;
            case 5:
                return Type.StationStatus.TRANSFERING;
            // Any other code, such as 0 or 6, is shown as a normal plant.
            default: //status不符合规范
                return Type.StationStatus.NORMAL;
        }
    }
}
