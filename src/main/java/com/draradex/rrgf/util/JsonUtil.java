package com.draradex.rrgf.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

/**
 * JSON text to beans (fastjson).
 */
public class JsonUtil {

    /**
     * The bean that json describes, or null when json is empty or cannot be read.
     *
     * @param ignoreNotMatch   also ignore fields whose JSON type does not match the bean's
     * @param throwOnError     hand a parse failure to the caller instead of answering null
     */
    public static <T> T parseObject(String json, Class<T> clazz, boolean ignoreNotMatch, boolean throwOnError) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return ignoreNotMatch ? JSON.parseObject(json, clazz, Feature.IgnoreNotMatch) : JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            if (throwOnError) {
                throw e;
            }
            ExceptionUtil.handleException(e);
            return null;
        }
    }
}
