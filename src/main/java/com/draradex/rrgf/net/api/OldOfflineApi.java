package com.draradex.rrgf.net.api;

import com.draradex.rrgf.net.netty.TcpManager;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Local requests to a data logger over its TCP link.
 */
@EBean(scope = EBean.Scope.Singleton)
public class OldOfflineApi {

    @Bean
    TcpManager tcpManager;
}
