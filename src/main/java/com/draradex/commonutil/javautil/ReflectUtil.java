package com.draradex.commonutil.javautil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers for plain java beans.
 */
public class ReflectUtil {

    /**
     * A bean's public getters (inherited ones too) as a map: the key is the getter name without
     * "get" with its first letter lower-cased, the value its text; null values are left out.
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<String, String>();
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            if (!name.startsWith("get") || name.length() == 3 || name.equals("getClass")
                    || method.getParameterTypes().length != 0) {
                continue;
            }
            try {
                Object value = method.invoke(bean);
                if (value != null) {
                    map.put(Character.toLowerCase(name.charAt(3)) + name.substring(4), value.toString());
                }
            } catch (Exception e) {
                // a getter that fails is left out
            }
        }
        return map;
    }
}
