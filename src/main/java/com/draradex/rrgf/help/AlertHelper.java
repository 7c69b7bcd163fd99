/*
 * Turns an alert type code into display text: 1 gets string alerthelper_2, and every other value
 * gets alerthelper_3.
 */
package com.draradex.rrgf.help;

import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class AlertHelper {
    public static String parseAlertTypeStr(int type){
        switch (type) {
            default:
                return MyApplication.getAppContext().getString(R.string.alerthelper_3);
            case 1:
                return MyApplication.getAppContext().getString(R.string.alerthelper_2);
        }
    }
}
