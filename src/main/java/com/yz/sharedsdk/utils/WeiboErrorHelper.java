/*
 * Turns a Weibo failure into a localized message. convertExceToTip reads the throwable's message
 * as JSON into WeiboErrorRetBean, then reads that bean's error string as a second JSON object into
 * WeiboErrorDetailBean. It passes the inner error_code to convertErrorCodeToReadableStr, which
 * picks a string resource through the application context for eight listed codes. A parse failure,
 * an empty error field or an unlisted code all give an empty string.
 */
package com.yz.sharedsdk.utils;

import com.alibaba.fastjson.JSONObject;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class WeiboErrorHelper {

    public static String convertExceToTip(Throwable throwable) {

        String errorCode = "";
        try {
            // A null throwable or a message that is not JSON throws here, and the empty catch
            // below turns that into an empty return.
            WeiboErrorRetBean weiboErrorBean = JSONObject.parseObject(throwable.getMessage(), WeiboErrorRetBean.class);
            if(weiboErrorBean == null || weiboErrorBean.getError()==null || weiboErrorBean.getError().equals("")){
                return errorCode;
            }
            // The outer error field holds nested JSON; if it parses to null, the getter call
            // throws and the catch also returns empty.
            WeiboErrorDetailBean weiboErrorDetailBean = JSONObject.parseObject(weiboErrorBean.getError(), WeiboErrorDetailBean.class);
            return convertErrorCodeToReadableStr(weiboErrorDetailBean.getError_code());
        } catch (Exception e) {
        }

        return "";

    }

    /**
     * Any code without a case keeps resultStr empty; for example 20016 gives
     * sharedexceptionutil_1, 20032 gives sharedexceptionutil_8, and 0 gives an empty string.
     */
    public static String convertErrorCodeToReadableStr(int errorCode) {
        String resultStr = "";
        switch (errorCode) {
            case 20016:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_1);
                break;
            case 20017:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_2);
                break;
            case 20018:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_3);
                break;
            case 20019:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_4);
                break;
            case 20020:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_5);
                break;
            case 20021:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_6);
                break;
            case 20022:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_7);
                break;
            case 20032:
                resultStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_8);
                break;
            default:
                break;
        }
        return resultStr;
    }

    /**
     * Outer JSON shape; only error is read, and it must carry a string that parses again as
     * WeiboErrorDetailBean.
     */
    public static class WeiboErrorRetBean {
        private int status;
        private String error;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }
    }

    /**
     * Inner JSON shape; only error_code is read, and when that field is absent it stays 0, which
     * maps to an empty string.
     */
    public static class WeiboErrorDetailBean {
        private String error;
        private int error_code;
        private String request;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getRequest() {
            return request;
        }

        public void setRequest(String request) {
            this.request = request;
        }
    }
}
