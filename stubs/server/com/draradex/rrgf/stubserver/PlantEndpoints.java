/*
 * Part of the stand-in API server (see ApiServer): the plant calls ("plant/...").
 */
package com.draradex.rrgf.stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PlantEndpoints {

    static void register(final ApiServer server) {
        final Plants plants = server.plants;

        // The logged-in user's plants. scope: 0 all, 1 owned, 2 shared with the user (no sharing
        // here, so none); sort_type: 0 newest first, 1 power, 2 energy today, 3 capacity.
        server.register("plant/find_plant_list", r -> {
            if (server.accounts.byUid(r.longParam("uid")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            List<Plants.Plant> list = r.longParam("scope") == 2 ? new ArrayList<>() : plants.ofOwner(r.longParam("uid"));
            long sort = r.longParam("sort_type");
            if (sort >= 1 && sort <= 3) {
                list.sort(Comparator.comparing((Plants.Plant p) ->
                        new BigDecimal(sort == 1 ? p.power : sort == 2 ? p.energyDay : p.capacity)).reversed());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Plants.Plant p : list) {
                out.add(listEntity(p));
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("list", out);
            return m;
        });

        // Only the plant's owner may change its energy mode, to one of the two modes.
        server.register("plant/doChangeEnergyType", r -> {
            Plants.Plant p = plants.byId(r.longParam("plantId"));
            long type = r.longParam("energyType");
            if (p == null || p.ownerUid != r.longParam("uid") || type < 1 || type > 2) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            p.energyType = (int) type;
            return ApiServer.result(ApiServer.OK);
        });
    }

    static Map<String, Object> listEntity(Plants.Plant p) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("plant_id", p.id);
        e.put("name", p.name);
        e.put("state", p.state);
        e.put("power", p.power);
        e.put("rate", p.rate);
        e.put("capacity", p.capacity);
        e.put("energy_day", p.energyDay);
        e.put("income_day", p.incomeDay);
        if (p.currencyCode != null) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("currencyCode", p.currencyCode);
            e.put("currency", c);
        }
        e.put("installation", p.installation);
        e.put("latitude", p.latitude);
        e.put("longtitude", p.longitude);
        e.put("path", "");
        return e;
    }
}
