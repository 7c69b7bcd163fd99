package com.draradex.rrgf.net.retbean.base;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Every server reply carries a result code; 1 means success. The UDP decoders set it from the
 * strings "1" and "-1".
 */
public class BaseResponseBean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @JSONField(deserialize = false)
    public void setResult(String result) {
        this.result = Integer.parseInt(result);
    }
}
