package com.draradex.rrgf.constant;

/**
 * description ： 网络请求相关常量定义
 */
public class NetConstant {

    public static final String WEI_XIN_PAY_REFERER_TEST = "https://paytest.merchant.example";

    public static final String WEI_XIN_PAY_REFERER_FORMAL = "https://pay.merchant.example";

    /**
     * Milliseconds: 60 * 1000 is 60 seconds.
     */
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 60 * 1000;

    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 60 * 1000;

    /**
     * The _FOR_ADD pair allows only 3 seconds, against 60 for the defaults.
     */
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT_FOR_ADD = 3 * 1000;

    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT_FOR_ADD = 3 * 1000;
}
