/*
 * Part of the stand-in API server (see ApiServer): planned plants ("intention/..."), kept per owner
 * with the parameters the app sent.
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IntentionEndpoints {

    /** A planned plant: owner, name, capacity and the other parameters by the app's names. */
    public static class Intention {
        public final long id;
        public final long ownerUid;
        public final Map<String, String> params = new LinkedHashMap<>();

        Intention(long id, long ownerUid) {
            this.id = id;
            this.ownerUid = ownerUid;
        }
    }

    public static class Intentions {
        private long nextId = 7001;
        private final List<Intention> all = new ArrayList<>();

        public synchronized Intention create(long ownerUid, String name) {
            Intention i = new Intention(nextId++, ownerUid);
            i.params.put("name", name);
            all.add(i);
            return i;
        }

        public synchronized Intention byId(long id) {
            for (Intention i : all) {
                if (i.id == id) {
                    return i;
                }
            }
            return null;
        }

        synchronized List<Intention> ofOwner(long uid) {
            List<Intention> list = new ArrayList<>();
            for (Intention i : all) {
                if (i.ownerUid == uid) {
                    list.add(0, i);
                }
            }
            return list;
        }

        synchronized void delete(Intention i) {
            all.remove(i);
        }
    }

    static void register(final ApiServer server) {
        final Intentions intentions = server.intentions;

        server.register("intention/get_intention_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Intention i : intentions.ofOwner(r.longParam("uid"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("intentionid", i.id);
                e.put("name", i.params.get("name"));
                e.put("addr", i.params.get("addr"));
                e.put("capacity", i.params.get("capacity"));
                e.put("type", i.params.get("type"));
                e.put("installation", i.params.get("installation"));
                e.put("annualYield", i.params.get("annual_yield"));
                out.add(e);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("list", out);
            return m;
        });

        server.register("intention/get_intention_detail", r -> {
            Intention i = owned(intentions, r);
            if (i == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.putAll(i.params);
            m.put("subsidyCountry", i.params.get("subsidy"));
            String lat = i.params.get("latitude");
            m.put("year_effect_light", PlantParamEndpoints.light(lat == null ? 0f : Float.parseFloat(lat)));
            return m;
        });

        server.register("intention/delete_intention", r -> {
            Intention i = owned(intentions, r);
            if (i == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            intentions.delete(i);
            return ApiServer.result(ApiServer.OK);
        });

        server.register("intention/modify_intention", r -> {
            Intention i = owned(intentions, r);
            if (i == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            for (String k : new String[]{"name", "capacity", "installation", "latitude", "longitude"}) {
                if (r.param(k) != null) {
                    i.params.put(k, r.param(k));
                }
            }
            PlantParamEndpoints.store(i.params, r);
            return ApiServer.result(ApiServer.OK);
        });
    }

    private static Intention owned(Intentions intentions, ApiServer.Request r) {
        Intention i = intentions.byId(r.longParam("intention_id"));
        return i == null || i.ownerUid != r.longParam("uid") ? null : i;
    }
}
