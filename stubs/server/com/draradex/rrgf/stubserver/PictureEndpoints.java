/*
 * Part of the stand-in API server (see ApiServer): a plant's pictures, five numbered slots
 * ("plant/get_plant_pics", "upload_plant_pic", "replace_plant_pic", "delete_plant_pic",
 * "update_plant_pic"); the pictures' bytes are served under PATH.
 */
package com.draradex.rrgf.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

public class PictureEndpoints {

    /** Where the pictures are served: the host, PATH, then the picture's name. */
    static final String PATH = "/plant_pics/";

    public static class Pictures {
        private int nextId = 1;
        /** plant id to its slots pic_1..pic_5 (picture names, null when empty) */
        private final Map<Long, String[]> slots = new LinkedHashMap<>();
        /** picture name to its bytes */
        private final Map<String, byte[]> files = new LinkedHashMap<>();

        /** The plant's slots, oldest slot first (pic_1 at 0). */
        public synchronized String[] of(long plantId) {
            return slots.computeIfAbsent(plantId, k -> new String[5]).clone();
        }

        public synchronized byte[] bytes(String name) {
            return files.get(name);
        }

        /** Keeps the bytes as the plant's picture in slot num (1 to 5); its name. */
        public synchronized String put(long plantId, int num, byte[] data, String ext) {
            String name = plantId + "_" + nextId++ + "." + ext;
            files.put(name, data);
            String[] s = slots.computeIfAbsent(plantId, k -> new String[5]);
            files.remove(s[num - 1]);
            s[num - 1] = name;
            return name;
        }

        /** Drops slot num; the later pictures move up one slot. */
        synchronized boolean delete(long plantId, int num) {
            String[] s = slots.computeIfAbsent(plantId, k -> new String[5]);
            if (s[num - 1] == null) {
                return false;
            }
            files.remove(s[num - 1]);
            System.arraycopy(s, num, s, num - 1, 5 - num);
            s[4] = null;
            return true;
        }

        /** Puts the plant's own pictures in the slots given; any other name refuses it all. */
        synchronized boolean order(long plantId, String[] names) {
            String[] s = slots.computeIfAbsent(plantId, k -> new String[5]);
            java.util.List<String> own = java.util.Arrays.asList(s);
            for (String n : names) {
                if (n != null && !own.contains(n)) {
                    return false;
                }
            }
            for (String n : s) {
                if (n != null && !java.util.Arrays.asList(names).contains(n)) {
                    files.remove(n);
                }
            }
            System.arraycopy(names, 0, s, 0, 5);
            return true;
        }

        void serve(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                byte[] b = bytes(path.substring(path.lastIndexOf('/') + 1));
                exchange.sendResponseHeaders(b == null ? 404 : 200, b == null ? -1 : b.length);
                if (b != null) {
                    try (OutputStream os = exchange.getResponseBody()) {
                        os.write(b);
                    }
                }
            } finally {
                exchange.close();
            }
        }
    }

    static void register(final ApiServer server) {
        final Pictures pictures = server.pictures;

        // pics: the slots as a JSON text {"pic_1": name, ...}; path + name is the picture's address.
        server.register("plant/get_plant_pics", r -> {
            if (server.plants.byId(r.longParam("plant_id")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            String[] s = pictures.of(r.longParam("plant_id"));
            JSONObject pics = new JSONObject(true);
            for (int i = 0; i < 5; i++) {
                if (s[i] != null) {
                    pics.put("pic_" + (i + 1), s[i]);
                }
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("path", server.host() + PATH);
            m.put("pics", pics.toJSONString());
            return m;
        });

        // The owner's picture (base64 pic_data, extension ext) into slot num; replace takes it the same way.
        ApiServer.Endpoint upload = r -> {
            Plants.Plant p = server.plants.byId(r.longParam("plant_id"));
            long num = r.longParam("num");
            if (p == null || p.ownerUid != r.longParam("uid") || num < 1 || num > 5 || r.param("pic_data") == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            byte[] data;
            try {
                data = Base64.getMimeDecoder().decode(r.param("pic_data"));
            } catch (IllegalArgumentException e) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            pictures.put(p.id, (int) num, data, r.param("ext") == null ? "png" : r.param("ext"));
            return ApiServer.result(ApiServer.OK);
        };
        server.register("plant/upload_plant_pic", upload);
        server.register("plant/replace_plant_pic", upload);

        server.register("plant/delete_plant_pic", r -> {
            Plants.Plant p = server.plants.byId(r.longParam("plant_id"));
            long num = r.longParam("num");
            return ApiServer.result(p != null && p.ownerUid == r.longParam("uid") && num >= 1 && num <= 5
                    && pictures.delete(p.id, (int) num) ? ApiServer.OK : ApiServer.REFUSED);
        });

        // picJson: the new order, {"pic_1": name, ...} of the plant's own pictures.
        server.register("plant/update_plant_pic", r -> {
            Plants.Plant p = server.plants.byId(r.longParam("plant_id"));
            JSONObject json = r.param("picJson") == null ? null : JSON.parseObject(r.param("picJson"));
            if (p == null || p.ownerUid != r.longParam("uid") || json == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            String[] names = new String[5];
            for (int i = 0; i < 5; i++) {
                names[i] = json.getString("pic_" + (i + 1));
            }
            return ApiServer.result(pictures.order(p.id, names) ? ApiServer.OK : ApiServer.REFUSED);
        });
    }
}
