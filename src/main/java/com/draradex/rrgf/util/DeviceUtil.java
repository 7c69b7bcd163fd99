package com.draradex.rrgf.util;

/**
 * Device parameters for display.
 */
public class DeviceUtil {

    /**
     * A parameter's value with its unit: the unit from the app's parameter table, else the one
     * the device sent; "--" when there is no value.
     */
    public static String getInverterParamsDescribeByKey(String key, String value, String unit, String deviceUnit) {
        if (!StringUtil.isStringValueValid(value)) {
            return "--";
        }
        String u = StringUtil.isStringValueValid(unit) ? unit : StringUtil.formatStr(deviceUnit);
        return value + u;
    }
}
