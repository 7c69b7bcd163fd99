package com.draradex.rrgf.net.api;

import com.draradex.rrgf.net.netty.TcpManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 处理获取太阳能实时数据的网络请求: the older offline API over the logger's TCP link.
 */
@EBean(scope = EBean.Scope.Singleton)
public class OldOfflineApi {

    @Bean
    TcpManager tcpManager;
}
