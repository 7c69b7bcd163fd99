package com.draradex.rrgf.net.retbean.base;

import com.draradex.rrgf.constant.Type;

/**
 * The server sends states as numbers starting at 1; these map them to the app's enums.
 */
public class StatusCode {

    /** 1 normal, 2 offline, 3 alarm; anything else is unknown. */
    public static Type.CollectorStatus toCollectorStatus(int status) {
        switch (status) {
            case 1:
                return Type.CollectorStatus.NORMAL;
            case 2:
                return Type.CollectorStatus.OFF_LINE;
            case 3:
                return Type.CollectorStatus.ALARM;
        }
        return Type.CollectorStatus.UNKNOW;
    }

    /** 1 waiting for network, 2 waiting for the result, 3 failed, 4 succeeded; else unknown. */
    public static Type.CollectorStatus toConfigStatus(int status) {
        switch (status) {
            case 1:
                return Type.CollectorStatus.CONFIG_WAIT_TO_NET;
            case 2:
                return Type.CollectorStatus.CONFIG_WAIT_FOR_RESULT;
            case 3:
                return Type.CollectorStatus.CONFIG_FAILED;
            case 4:
                return Type.CollectorStatus.CONFIG_SUCCESS;
        }
        return Type.CollectorStatus.UNKNOW;
    }

    /** 1 charging, 2 discharging, 3 idle, 4 error; anything else means no battery. */
    public static Type.BatteryStatus toBatteryStatus(int state) {
        switch (state) {
            case 1:
                return Type.BatteryStatus.CHARGING;
            case 2:
                return Type.BatteryStatus.DISCHARGING;
            case 3:
                return Type.BatteryStatus.STATIC;
            case 4:
                return Type.BatteryStatus.ERROR;
        }
        return Type.BatteryStatus.NONE_BATTERY;
    }

    /** 1 feeding in, 2 buying, 3 idle; anything else is an error. */
    public static Type.PowerGridStatus toPowerGridStatus(int state) {
        switch (state) {
            case 1:
                return Type.PowerGridStatus.IN;
            case 2:
                return Type.PowerGridStatus.BUY_FROM;
            case 3:
                return Type.PowerGridStatus.STATAIC;
        }
        return Type.PowerGridStatus.ERROR;
    }
}
