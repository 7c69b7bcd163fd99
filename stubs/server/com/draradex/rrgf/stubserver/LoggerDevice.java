/*
 * Stand-in for the data logger's Wi-Fi module (a device, not to be had here): it answers the UDP
 * commands of the set-up flow (net.md §3.4) on a free loopback port. The scan string gets
 * "ip,mac,module"; "+ok" enters command mode, where the AT commands read and set the router's
 * SSID and key and the work mode; AT+Z reboots, after which the module is on the router (STA).
 * ConfigConstant's settings rrgf.logger.ip / rrgf.logger.port point the app at it.
 */
package com.draradex.rrgf.stubserver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;

public class LoggerDevice {

    /** "HF-LPB100" answers AT+VER with a text holding "HF" (LPB chip), "HF-A11" with one that does not. */
    public final String module;
    public final String mac;

    // what the module keeps, as set through the AT commands
    public volatile String ssid = "";
    public volatile String key = "";
    public volatile String mode = "AP";
    public volatile String fapsta = "off";
    public volatile boolean rebooted;
    /** How many scans still get a reply of one field, as from a module that answers wrongly. */
    public volatile int garbledScans;
    private volatile boolean commandMode;

    private final DatagramSocket socket;

    private LoggerDevice(String module, String mac) throws IOException {
        this.module = module;
        this.mac = mac;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread t = new Thread(this::serve, "logger-device");
        t.setDaemon(true);
        t.start();
    }

    /** Starts a module on a free loopback port and points the app's logger settings at it. */
    public static LoggerDevice start(String module, String mac) throws IOException {
        LoggerDevice device = new LoggerDevice(module, mac);
        System.setProperty("rrgf.logger.ip", "127.0.0.1");
        System.setProperty("rrgf.logger.port", String.valueOf(device.port()));
        return device;
    }

    public int port() {
        return socket.getLocalPort();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buf = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket in = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(in);
                String reply = answer(new String(in.getData(), 0, in.getLength(), StandardCharsets.US_ASCII));
                if (reply != null) {
                    send(reply, in.getSocketAddress());
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private void send(String text, SocketAddress to) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.US_ASCII);
        socket.send(new DatagramPacket(b, b.length, to));
    }

    /** The module's reply to one datagram, or null when it sends none. */
    String answer(String cmd) {
        if (cmd.equals("HF-A11ASSISTHREAD") || cmd.equals("WIFIKIT-214028-READ")) {
            return garbledScans-- > 0 ? mac : "127.0.0.1," + mac + "," + module;
        }
        if (cmd.equals("+ok")) {
            commandMode = true;
            return null;
        }
        if (!commandMode || !cmd.startsWith("AT+")) {
            return null;
        }
        String at = cmd.substring(3).trim();
        String name = at.contains("=") ? at.substring(0, at.indexOf('=')) : at;
        String arg = at.contains("=") ? at.substring(at.indexOf('=') + 1) : null;
        switch (name) {
            case "VER":
                return ok(module.equals("HF-LPB100") ? "HF-LPB100-1.0.4" : "V1.0.04a");
            case "WSSSID":
                if (arg == null) return ok(ssid);
                ssid = arg;
                return ok(null);
            case "WSKEY":
                if (arg == null) return ok(key);
                key = arg;
                return ok(null);
            case "WMODE":
                if (arg == null) return ok(mode);
                mode = arg;
                return ok(null);
            case "FAPSTA":
                if (arg == null) return ok(fapsta);
                fapsta = arg;
                return ok(null);
            case "Z":
                commandMode = false;
                rebooted = true;
                return null;
            default:
                return "+ERR=-2\r\n\r\n";
        }
    }

    private static String ok(String value) {
        return (value == null ? "+ok" : "+ok=" + value) + "\r\n\r\n";
    }
}
