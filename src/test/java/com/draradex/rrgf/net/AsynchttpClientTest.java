package com.draradex.rrgf.net;

import com.draradex.rrgf.base.AbstractActivity;
import com.draradex.rrgf.net.http.AbsHttpResponseListener;
import com.draradex.rrgf.net.http.AsynchttpClient;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;

import org.apache.http.Header;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class AsynchttpClientTest extends ServerTest {

    /** Records which hooks the listener got, in order. */
    private static class Recorder extends AbsHttpResponseListener<BaseResponseBean> {
        final List<String> calls = new ArrayList<>();

        Recorder() {
            super(null);
        }

        @Override
        protected void onSuccessResultCode(BaseResponseBean bean) {
            calls.add("success");
        }

        @Override
        protected void onErrorResultCode(int resultCode) {
            calls.add("error " + resultCode);
        }

        @Override
        protected void onFailed() {
            calls.add("failed");
        }

        @Override
        protected void onFinish() {
            calls.add("finish");
        }
    }

    private List<String> get(String url) throws Exception {
        final Recorder r = new Recorder();
        AsynchttpClient.getInstance().doGet(url, (Header[]) null, null, r, (AbstractActivity) null);
        await(() -> r.calls.contains("finish"));
        return r.calls;
    }

    @Test
    public void resultCodeAndTransportFailureReachTheirHooks() throws Exception {
        // a refused call (no such account) answers result -1
        assertEquals("[error -1, finish]", get(server.apiUrl() + "user/login?user_id=nobody&user_pass=x").toString());
        // a path the server does not have: HTTP 404
        assertEquals("[failed, finish]", get(server.apiUrl() + "user/no_such_call").toString());
        // nothing listening
        String url = server.apiUrl() + "user/login";
        server.stop();
        assertEquals("[failed, finish]", get(url).toString());
    }
}
