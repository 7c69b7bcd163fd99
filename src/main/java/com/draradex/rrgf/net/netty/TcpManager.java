package com.draradex.rrgf.net.netty;

import com.draradex.rrgf.util.ExceptionUtil;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * TCP link to a data logger (local control): connect opens it in the background and, once it is
 * open, runs the task on the UI thread. A new connect closes the link before.
 */
@EBean(scope = EBean.Scope.Singleton)
public class TcpManager {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    private Socket socket;

    @Background
    void connect(String ip, int port, Runnable runnable) {
        try {
            if (socket != null) {
                socket.close();
            }
            socket = new Socket();
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
            runTaskAfterConnected(runnable);
        } catch (IOException e) {
            ExceptionUtil.handleException(e);
        }
    }

    @UiThread
    void runTaskAfterConnected(Runnable runnable) {
        runnable.run();
    }
}
