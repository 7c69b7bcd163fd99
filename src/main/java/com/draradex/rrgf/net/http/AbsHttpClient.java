package com.draradex.rrgf.net.http;

/** HttpClient的实现对象继承此类 */
public abstract class AbsHttpClient<H, P, E, R> implements HttpClientImpl<H, P, E, R> {

}
