/*
 * Pulls a data logger serial number from scanned text. It strips leading non-digits and CJK
 * ideographs, then drops a single leading zero. The second method first splits a password off
 * after the first comma. Example: "0123,ab,c" gives serial "123" and password "ab,c". scanResult
 * must be non-null.
 */
package com.draradex.rrgf.util;

public class DataLoggerUtil {

    public static String getDataLoggerSnFromScanResult(String scanResult){
        String sn = scanResult.replaceAll("^[^0-9]*", "");
        sn = sn.replaceAll("[\\u4e00-\\u9fa5]","");
        if(sn != null && sn.length() > 0) {
            if(sn.charAt(0) == '0')
                sn = sn.substring(1, sn.length());  //去除首位0
        }
        return sn;
    }

    public static String[] getDataLoggerAndPwdSnFromScanResult(String scanResult){
        String pwdSn = "";
        if(scanResult.contains(",")){
            String [] SnArr = scanResult.split(",", 2);
            scanResult = SnArr[0];
            if(SnArr.length > 1) pwdSn = SnArr[1];
        }
        String sn = scanResult.replaceAll("^[^0-9]*", "");
        sn = sn.replaceAll("[\\u4e00-\\u9fa5]","");
        if(sn != null && sn.length() > 0) {
            if(sn.charAt(0) == '0')
                sn = sn.substring(1, sn.length());  //去除首位0
        }
        return new String[]{sn, pwdSn};
    }


}
