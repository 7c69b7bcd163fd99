package com.draradex.rrgf.net.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.draradex.rrgf.exception.OfflineReqErrorException;
import com.draradex.rrgf.net.netty.responselistener.NettyResponseListener;
import com.draradex.rrgf.net.retbean.base.BaseResponseBean;
import com.draradex.rrgf.net.retbean.offline.CollectorBean;

import org.jboss.netty.buffer.ChannelBuffers;
import org.jboss.netty.handler.codec.embedder.DecoderEmbedder;
import org.jboss.netty.util.CharsetUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data logger's UDP replies to the Wi-Fi set-up commands, decoded into beans. */
@RunWith(RobolectricTestRunner.class)
public class AtReplyDecoderTest {

    static class Reply<T> implements NettyResponseListener<T> {
        T bean;
        Throwable error;

        @Override
        public void onSuccessNettyThread(T response) {
            bean = response;
        }

        @Override
        public void onExceptionNettyThread(Throwable e) {
            error = e;
        }
    }

    private static void receive(DecoderEmbedder<String> channel, String datagram) {
        channel.offer(ChannelBuffers.copiedBuffer(datagram, CharsetUtil.UTF_8));
    }

    @Test
    public void versionReplyTellsTheChipAndAnEchoIsAnError() {
        // AT+VER: a reply containing "HF" means an LPB chip, any other an A11 chip.
        Reply<BaseResponseBean> lpb = new Reply<>();
        receive(new DecoderEmbedder<String>(new AtCommandRetDecoder(lpb, "HF")), "+ok=HF-LPB100-1.0.4\r\n\r\n");
        assertEquals(1, lpb.bean.getResult());
        Reply<BaseResponseBean> a11 = new Reply<>();
        receive(new DecoderEmbedder<String>(new AtCommandRetDecoder(a11, "HF")), "+ok=V1.0.04a\r\n\r\n");
        assertEquals(-1, a11.bean.getResult());

        // With no expected text, the phone's own broadcast coming back is no reply.
        Reply<BaseResponseBean> echo = new Reply<>();
        receive(new DecoderEmbedder<String>(new AtCommandRetDecoder(echo, null)), "HF-A11ASSISTHREAD");
        assertNull(echo.bean);
        assertTrue(echo.error instanceof OfflineReqErrorException);
    }

    @Test
    public void scanAndVerifyWaitForALoggerReply() {
        Reply<CollectorBean> scan = new Reply<>();
        DecoderEmbedder<String> scanChannel = new DecoderEmbedder<String>(new ScanDeviceOnceDecoder(scan));
        receive(scanChannel, "WIFIKIT-214028-READ");
        receive(scanChannel, "10.10.100.254,ACCF23A1B2C3,HF-LPB100");
        assertEquals("10.10.100.254", scan.bean.getIp());
        assertEquals("ACCF23A1B2C3", scan.bean.getMac());

        // Verification on the router's network: UdpManager's keyed idle handler passes on only
        // replies that hold the scanned MAC; the decoder waits through echoes.
        Reply<BaseResponseBean> verify = new Reply<>();
        DecoderEmbedder<String> lan = new DecoderEmbedder<String>(new VertifyScanDecoder(verify, "ACCF23A1B2C3"));
        receive(lan, "HF-A11ASSISTHREAD");
        assertNull(verify.bean);
        assertNotNull(lan.getPipeline().get(VertifyScanDecoder.class));
        receive(lan, "192.168.1.21,ACCF23A1B2C3,HF-LPB100");
        assertEquals(1, verify.bean.getResult());
        assertNull(lan.getPipeline().get(VertifyScanDecoder.class));
        assertNull(verify.error);

        // A reply that is not the logger's answer ends the wait with an error: the idle handler
        // has left on it, so no timeout would come.
        Reply<BaseResponseBean> garbled = new Reply<>();
        DecoderEmbedder<String> other = new DecoderEmbedder<String>(new VertifyScanDecoder(garbled, "ACCF23A1B2C3"));
        receive(other, "ACCF23A1B2C3");
        assertTrue(garbled.error instanceof OfflineReqErrorException);
        assertNull(other.getPipeline().get(VertifyScanDecoder.class));
    }
}
