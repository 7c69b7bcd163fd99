package com.draradex.rrgf.help;

/**
 * The outcome of one chart page request: the page, or an error; onFinish comes after either.
 */
public interface OnPageDataReceiveListener<T> {

    void onError();

    void onFinish();

    void onSuccess(T pageData);
}
