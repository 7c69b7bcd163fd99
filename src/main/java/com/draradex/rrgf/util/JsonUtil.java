package com.draradex.rrgf.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to objects (fastjson), for the reply fields that carry JSON as a string.
 */
public class JsonUtil {

    /**
     * The object the JSON text describes; null for null text. Text that does not parse gives null,
     * or the parse error when throwOnError is set; logError also sends the error to the log.
     */
    public static <T> T parseObject(String json, Class<T> clazz, boolean throwOnError, boolean logError) {
        try {
            return json == null ? null : JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            if (logError) {
                ExceptionUtil.handleException(e);
            }
            if (throwOnError) {
                throw e;
            }
            return null;
        }
    }
}
