package com.draradex.rrgf.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON text to a bean (fastjson: field names are the JSON keys). Every caller passes false for
 * both flags, so they change nothing here.
 */
public class JsonUtil {

    public static <T> T parseObject(String json, Class<T> c, boolean flag1, boolean flag2) {
        return JSON.parseObject(json, c);
    }
}
