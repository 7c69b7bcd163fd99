/*
 * write puts a bean into a Parcel as one JSON string; the Creator from creator reads that string
 * and parses it into the given class, so both sides must use the same bean type.
 */
package com.draradex.rrgf.net.retbean.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.reflect.Array;

/**
 * Parcels a bean as the JSON of its fields, so beans passed between screens need no hand-written
 * parcel code.
 */
public class JsonParcel {
    private static final SerializeConfig WRITE = new SerializeConfig(true);
    private static final ParserConfig READ = new ParserConfig(true);

    public static void write(Parcel dest, Object bean) {
        dest.writeString(JSON.toJSONString(bean, WRITE));
    }

    public static <T> Parcelable.Creator<T> creator(final Class<T> c) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                return JSON.parseObject(source.readString(), c, READ);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T[] newArray(int size) {
                // Array.newInstance builds an array of c itself, so the unchecked cast to T[]
                // holds at runtime.
                return (T[]) Array.newInstance(c, size);
            }
        };
    }
}
