/*
 * Turns a failed Weibo share into a user-facing message, or an empty string when no message
 * applies. The throwable's message is parsed as JSON into WeiboErrorRetBean. That bean's error
 * field is parsed again as JSON into WeiboErrorDetailBean. Its error_code is then looked up in
 * convertErrorCodeToReadableStr, which reads localized strings through the application context.
 */
package com.yz.sharedsdk.utils;

import com.alibaba.fastjson.JSONObject;
import com.draradex.rrgf.R;
import com.draradex.rrgf.base.MyApplication;

public class SharedExceptionUtil {
    /**
     * 解析微博分享异常
     */
    public static String parseWeiboSharedException(Throwable throwable) {
        // Any failure here, such as a null message or malformed JSON, is caught and ends in the
        // empty-string return below.
        try {
            String errorjson = throwable.getMessage();
            WeiboErrorRetBean weiboErrorRetBean = JSONObject.parseObject(errorjson, WeiboErrorRetBean.class);
            // With no outer object or no error text there is nothing to decode, so the result is
            // an empty string.
            if (weiboErrorRetBean == null || weiboErrorRetBean.getError() == null || weiboErrorRetBean.getError().equals("")) {
                return "";
            }
            // The error field carries a second JSON document as a string, hence the second parse.
            // If error_code is absent, the int stays 0, which matches no case. A null result
            // throws and is caught.
            WeiboErrorDetailBean weiboErrorDetailBean = JSONObject.parseObject(weiboErrorRetBean.getError(), WeiboErrorDetailBean.class);
            return convertErrorCodeToReadableStr(weiboErrorDetailBean.getError_code());
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Eight codes are mapped: 20016 to 20022, plus 20032. Any other value, such as 0 or 20023,
     * returns "".
     */
    public static String convertErrorCodeToReadableStr(int errorcode) {
        String readableStr = "";
        switch (errorcode) {
            case 20016:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_1);
                break;
            case 20017:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_2);
                break;
            case 20018:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_3);
                break;
            case 20019:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_4);
                break;
            case 20020:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_5);
                break;
            case 20021:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_6);
                break;
            case 20022:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_7);
                break;
            case 20032:
                readableStr = MyApplication.getAppContext().getString(R.string.sharedexceptionutil_8);
                break;
        }
        return readableStr;
    }

    /**
     * The outer response object; status is deserialized but never read here.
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
     * The nested error object; only error_code is used by this class.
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
