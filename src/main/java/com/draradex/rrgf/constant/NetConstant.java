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

    /**
     * The server's result code for success; any other code is an error the screens are told of.
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * Result code of a call made with a token the server does not know: the user must log in again.
     */
    public static final int RESULT_TOKEN_INVALID = -2;

    /**
     * Result code of a call made with a token that a later login of the same account replaced: the
     * account was logged in elsewhere.
     */
    public static final int RESULT_OTHER_LOGIN = -3;
}
