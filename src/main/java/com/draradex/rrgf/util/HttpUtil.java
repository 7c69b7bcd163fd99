/*
 * Turns request data into the forms an HTTP client sends. Request beans become RequestParams, a
 * url-encoded form HttpEntity or a String map by reflection over their public getters. The nested
 * builders collect query params, form pairs or headers one call at a time until create() returns
 * the result. Beans of type BaseUidReqBean first get the current uid from UserDao written into
 * them, and buildRequestParams and buildEntity refuse to go on when that uid is 0. encodeUrl is
 * the shared percent-encoder used by the builders, while toJavaBean goes the other way and pushes
 * map values into a bean's setters.
 */
package com.draradex.rrgf.util;

import com.draradex.rrgf.db.UserDao;
import com.draradex.rrgf.exception.NoUidException;
import com.draradex.rrgf.net.reqbean.base.BaseReqBean;
import com.draradex.rrgf.net.reqbean.online.BaseUidReqBean;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

@SuppressWarnings("deprecation")
public class HttpUtil {
    /**
     * 编码url
     * 
     * @param url
     * @return
     */
    public static String encodeUrl(String url) {
        // Stays null when url is null or when UTF-8 is reported unsupported, so callers can get
        // null back in both cases.
        String encodeUrl = null;
        if (url == null) {
            encodeUrl = url;
        } else {
            try {
                // URLEncoder writes a space as '+', and the replace turns that into %20; a literal
                // '+' in the input has already become %2B, so it is untouched. Example: "a b+c"
                // becomes "a%20b%2Bc".
                encodeUrl = URLEncoder.encode(url, "utf-8").replaceAll("\\+", "%20");
            } catch (UnsupportedEncodingException e) {
                ExceptionUtil.handleException(e);
            }
        }
        return encodeUrl;
    }

    /**
     * 将请求bean转成RequestParams
     * 
     * @param reqBean
     * @return
     * @throws NoUidException
     */
    public static <T extends BaseReqBean> RequestParams buildRequestParams(T reqBean) throws NoUidException {
        // The uid is written before toMap runs, so the bean already carries it when its getters
        // are read.
        if (reqBean instanceof BaseUidReqBean) {// 需要登入或登入后用户连同uid
            long uid = UserDao.getInStance().getUid();
            // A uid of 0 counts as no logged-in user and ends the call with NoUidException instead
            // of building params.
            if (uid == 0l) {
                throw new NoUidException();
            } else {
                ((BaseUidReqBean) reqBean).setUid(uid);
            }
        }
        Map<String, String> reqMap = toMap(reqBean);
        return new RequestParams(reqMap);
    }

    /**
     * Same as buildRequestParams but never throws: a uid of 0 is written into the bean and sent as
     * is.
     */
    public static <T extends BaseReqBean> RequestParams buildRequestParamsNotCheckUid(T reqBean) {
        if (reqBean instanceof BaseUidReqBean) {
            long uid = UserDao.getInStance().getUid();
            ((BaseUidReqBean) reqBean).setUid(uid);
        }
        Map<String, String> reqMap = toMap(reqBean);
        return new RequestParams(reqMap);
    }

    public static class HttpParamsBuild {
        /**
         * Accumulates parameters across add calls; create() hands out this same instance, so adds
         * made after create() still change it.
         */
        private RequestParams params = new RequestParams();

        public HttpParamsBuild add(String key,String value){
            // String values pass through encodeUrl first; a null value stays null.
            params.add(key, encodeUrl(value));
            return this;
        }

        /**
         * Adds the value exactly as given, without encodeUrl.
         */
        public HttpParamsBuild addNoDecode(String key,String value){
            params.add(key, value);
            return this;
        }

        /**
         * Boolean and numeric values are added in String.valueOf form with no encodeUrl, e.g. true
         * becomes "true" and 1.5f becomes "1.5".
         */
        public HttpParamsBuild add(String key,boolean value){
            params.add(key, String.valueOf(value));
            return  this;
        }

        public HttpParamsBuild add(String key,int value){
            params.add(key, String.valueOf(value));
            return  this;
        }

        public HttpParamsBuild add(String key,float value){
            params.add(key, String.valueOf(value));
            return  this;
        }

        public HttpParamsBuild add(String key,double value){
            params.add(key, String.valueOf(value));
            return  this;
        }

        public HttpParamsBuild add(String key,long value){
            params.add(key, String.valueOf(value));
            return  this;
        }

        /**
         * Files go through put rather than add; the FileNotFoundException comes from that call.
         */
        public HttpParamsBuild add(String key,File file) throws FileNotFoundException {
            params.put(key, file);
            return this;
        }


        public RequestParams create(){

            return params;
        }

    }


    public static class EntityBuilder {
        /**
         * Form pairs in insertion order; a repeated key is kept as separate pairs.
         */
        private List<NameValuePair> params = new ArrayList<NameValuePair>();

        HttpEntity entry;
        /**
         * Adds the data unchanged, exactly like add(String, String); the only encoding it gets is
         * the form encoding done in create().
         */
        public EntityBuilder addBase64(String key,String data){
            params.add(new BasicNameValuePair(key, data));
            return this;
        }

        public EntityBuilder add(String key,String data){
            params.add(new BasicNameValuePair(key, data));
            return this;
        }

        public EntityBuilder add(String key,int data){
            params.add(new BasicNameValuePair(key, String.valueOf(data)));
            return this;
        }

        /**
         * Unlike the int variant, the float text goes through encodeUrl before it is form-encoded
         * again in create().
         */
        public EntityBuilder add(String key,float data){
            String value = String.valueOf(data);
            params.add(new BasicNameValuePair(key, HttpUtil.encodeUrl(value)));
            return this;
        }

        /**
         * The pairs are form-encoded in list order; returns null if UTF-8 is reported unsupported.
         */
        public HttpEntity create(){
            HttpEntity entity = null;
            try {
                entity = new UrlEncodedFormEntity(params, "utf-8");
            } catch (UnsupportedEncodingException e) {
                ExceptionUtil.handleException(e);
            }
            return entity;
        }

    }

    public static class HttpHeadersBuilder {
        private List<Header> mList = new ArrayList<Header>();

        /**
         * 设置头
         *
         * @param key
         * @param value
         * @return
         */
        public HttpHeadersBuilder add(String key, String value) {
            // Every header value is percent-encoded by encodeUrl; a null String value gives a
            // header whose value is null.
            mList.add(new BasicHeader(key, HttpUtil.encodeUrl(value)));
            return this;
        }

        /**
         * 设置头
         *
         * @param key
         * @param value
         * @return
         */
        public HttpHeadersBuilder add(String key, Float value) {
            // A null Float becomes the text "null" through String.valueOf(Object), and that text
            // is what gets encoded.
            String newValue = String.valueOf(value);
            mList.add(new BasicHeader(key, HttpUtil.encodeUrl(newValue)));
            return this;
        }

        /**
         * 设置头
         *
         * @param key
         * @param value
         * @return
         */
        public HttpHeadersBuilder add(String key, int value) {
            String newValue = String.valueOf(value);
            mList.add(new BasicHeader(key, HttpUtil.encodeUrl(newValue)));
            return this;
        }

        /**
         * 设置头
         *
         * @param key
         * @param value
         * @return
         */
        public HttpHeadersBuilder add(String key, long value) {
            String newValue = String.valueOf(value);
            mList.add(new BasicHeader(key, HttpUtil.encodeUrl(newValue)));
            return this;
        }

        /**
         * 创建请求头
         *
         * @return
         */
        public Header[] create() {
            // Sizing the array to the list lets toArray fill it directly, with headers in the
            // order they were added.
            Header[] headers = new Header[mList.size()];
            return mList.toArray(headers);
        }
    }

    /**
     * 将请求bean转成HttpEntity
     * 
     * @param reqBean
     * @return
     * @throws UnsupportedEncodingException
     * @throws NoUidException
     */
    public static <T extends BaseReqBean> HttpEntity buildEntity(T reqBean) throws NoUidException,
            UnsupportedEncodingException {
        // Same uid rule as buildRequestParams: a BaseUidReqBean with uid 0 throws NoUidException
        // before any encoding.
        if (reqBean instanceof BaseUidReqBean) {// 需要登入或登入后用户连同uid
            long uid = UserDao.getInStance().getUid();
            if (uid == 0l) {
                throw new NoUidException();
            } else {
                ((BaseUidReqBean) reqBean).setUid(uid);
            }
        }
        List<NameValuePair> params = toNameValuePairList(reqBean);
        return new UrlEncodedFormEntity(params, "utf-8");
    }

    /**
     * 将请求bean转成map集合
     * 
     * @param javaBean
     * @return
     */
    public static Map<String, String> toMap(Object javaBean) {
        // A HashMap, so the order of parameters is not kept.
        Map<String, String> result = new HashMap<String, String>();
        // getMethods returns public methods including inherited ones, so getters from parent
        // classes are read too; getClass is excluded by name.
        Method[] methods = javaBean.getClass().getMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("get") && !method.getName().equals("getClass")) {
                    String field = method.getName();
                    // Strip the leading "get" and lower-case the first remaining letter, e.g.
                    // getDeviceSn gives "DeviceSn" then "deviceSn". A method named just "get"
                    // leaves an empty string, charAt(0) throws and the catch skips it.
                    field = field.substring(field.indexOf("get") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // Getters that take parameters or that throw make invoke fail; the catch below
                    // skips them without a trace.
                    Object value = method.invoke(javaBean, (Object[]) null);
                    // Null values are left out of the map instead of being sent as empty strings.
                    if (value != null) {
                        result.put(field, (value == null ? "" : value.toString()));
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
        return result;
    }

    /**
     * 将请求bean转成NameValuePair集合
     * 
     * @param javaBean
     * @return
     */
    public static List<NameValuePair> toNameValuePairList(Object javaBean) {
        // Same getter walk and naming as toMap, but the pairs go into a list in the order
        // getMethods returns them.
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        Method[] methods = javaBean.getClass().getMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("get") && !method.getName().equals("getClass")) {
                    String field = method.getName();
                    field = field.substring(field.indexOf("get") + 3);
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    Object value = method.invoke(javaBean, (Object[]) null);
                    // Null values are left out here as well.
                    if (value != null) {
                        result.add(new BasicNameValuePair(field, (value == null ? "" : value.toString())));
                    }
                }
            } catch (Exception e) {
                continue;
            }
        }
        return result;
    }

    /**
     * 将map转成相对应的请求bean
     * 
     * @param javabean
     * @param data
     * @return
     */
    public static Object toJavaBean(Object javabean, Map<String, String> data) {
        // getDeclaredMethods covers only setters declared on the bean's own class, not inherited
        // ones.
        Method[] methods = javabean.getClass().getDeclaredMethods();
        for (Method method : methods) {
            try {
                if (method.getName().startsWith("set")) {
                    String field = method.getName();
                    field = field.substring(field.indexOf("set") + 3);
                    // setDeviceSn maps to key "deviceSn", mirroring the getter naming in toMap.
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    // A missing key passes null; a setter whose parameter is not a String, or a
                    // primitive given null, makes invoke throw and that setter is skipped.
                    method.invoke(javabean, data.get(field));
                }
            } catch (Exception e) {
                continue;
            }
        }
        // The same bean that was passed in is filled in place and returned.
        return javabean;
    }
}
