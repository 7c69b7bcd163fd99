/*
 * Part of the stand-in API server (see ApiServer): the account migration calls ("migration/...").
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MigrationEndpoints {

    /** An offered time range. */
    static class Slot {
        final long id;
        final String range;

        Slot(long id, String range) {
            this.id = id;
            this.range = range;
        }
    }

    static void register(final ApiServer server) {
        final Migration migration = server.migration;

        server.register("migration/get_account_info", r -> {
            if (server.accounts.byUid(r.longParam("uid")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("state", migration.state(r.longParam("uid")));
            dto.put("range", migration.range.get(r.longParam("uid")));
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("transferDto", dto);
            return m;
        });
        server.register("migration/get_time_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Slot s : migration.slots) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", s.id);
                e.put("range", s.range);
                list.add(e);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("list", list);
            return m;
        });
        // Only an eligible account (state 1) may choose one of the offered ranges.
        server.register("migration/submit", r -> {
            long uid = r.longParam("uid");
            for (Slot s : migration.slots) {
                if (s.id == r.longParam("id") && migration.state(uid) == 1) {
                    migration.state.put(uid, 2);
                    migration.range.put(uid, s.range);
                    return ApiServer.result(ApiServer.OK);
                }
            }
            return ApiServer.result(ApiServer.REFUSED);
        });
    }

    /** Per account: 0 not eligible (the default), 1 eligible, 2 submitted, 3 migrating, 4 done, 5 failed. */
    public static class Migration {
        public final Map<Long, Integer> state = new HashMap<>();
        final Map<Long, String> range = new HashMap<>();
        final List<Slot> slots = new ArrayList<>();

        int state(long uid) {
            Integer s = state.get(uid);
            return s == null ? 0 : s;
        }

        public void offer(long id, String range) {
            slots.add(new Slot(id, range));
        }
    }
}
