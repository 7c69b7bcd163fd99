/*
 * Stand-in for the app's cloud API (the REST host of SharedPreKey.DEBUG_API and the ad host of
 * AD_API), which cannot be had: a small working server on a free loopback port that keeps its
 * state in memory and answers from what earlier calls stored. Area issues add their endpoints with
 * register(path, endpoint); AccountEndpoints gives the account ones.
 */
package com.draradex.rrgf.stubserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ApiServer {

    /** Path prefix of the REST API, as in the app's base URLs ("…/v/ap.2.0/"). */
    public static final String API_PREFIX = "/v/ap.2.0/";

    /** Result codes the app knows (NetConstant): 1 success, -1 refused. */
    public static final int OK = 1;
    public static final int REFUSED = -1;

    /** Answers one call: the JSON object to send back. */
    public interface Endpoint {
        Map<String, Object> handle(Request request);
    }

    /** A call: its query and form parameters (decoded) and its headers. */
    public static class Request {
        private final Map<String, String> params;
        private final HttpExchange exchange;

        Request(Map<String, String> params, HttpExchange exchange) {
            this.params = params;
            this.exchange = exchange;
        }

        public String param(String name) {
            return params.get(name);
        }

        public long longParam(String name) {
            String v = params.get(name);
            try {
                return v == null ? 0L : Long.parseLong(v);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private final HttpServer http;
    /** The accounts; every call is answered holding its lock. */
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    public final Accounts accounts = new Accounts();
    public final Plants plants = new Plants();
    public final EventEndpoints.Events events = new EventEndpoints.Events();
    public final CompanyEndpoints.Companies companies = new CompanyEndpoints.Companies();
    public final IntentionEndpoints.Intentions intentions = new IntentionEndpoints.Intentions();
    public final MigrationEndpoints.Migration migration = new MigrationEndpoints.Migration();
    public final Devices devices = new Devices();
    public final PictureEndpoints.Pictures pictures = new PictureEndpoints.Pictures();
    public final PlantParamEndpoints.Areas areas = new PlantParamEndpoints.Areas();
    /** The insurance pages' address that insurance/get_insurance_url names (none until set). */
    public volatile String insuranceUrl;
    /** The loan interest of the latest plant/compute_finace call, as sent (a fraction). */
    public volatile String financeInterest;

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on a free loopback port with the account endpoints. */
    public static ApiServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        final ApiServer server = new ApiServer(http);
        http.createContext("/", exchange -> server.serve(exchange));
        http.createContext(PictureEndpoints.PATH, server.pictures::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        AccountEndpoints.register(server);
        PlantEndpoints.register(server);
        EventEndpoints.register(server);
        MigrationEndpoints.register(server);
        PlantParamEndpoints.register(server);
        IntentionEndpoints.register(server);
        CompanyEndpoints.register(server);
        DeviceEndpoints.register(server);
        PictureEndpoints.register(server);
        // The ad host keeps no ads: the list is always empty.
        server.register("ad/get_ad_list", r -> {
            Map<String, Object> m = result(OK);
            m.put("list", java.util.Collections.emptyList());
            return m;
        });
        return server;
    }

    public void register(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The value for SharedPreKey.DEBUG_API. */
    public String apiUrl() {
        return host() + API_PREFIX;
    }

    /** The value for SharedPreKey.AD_API (and CHECK_API): the host, no path. */
    public String host() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static Map<String, Object> result(int code) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", code);
        return m;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            path = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length()) : path.substring(1);
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "{}");
                return;
            }
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            Map<String, Object> answer;
            synchronized (accounts) {
                answer = endpoint.handle(new Request(params, exchange));
            }
            send(exchange, 200, JSON.toJSONString(answer));
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parse(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }
}
