/*
 * Part of the stand-in API server (see ApiServer): the plant calls ("plant/...").
 */
package com.draradex.rrgf.stubserver;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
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

        // Only the owner may delete a plant; its loggers and inverters go with it.
        server.register("plant/delete_plant", r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null || p.ownerUid != r.longParam("uid")) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            synchronized (server.devices) {
                server.devices.loggers.values().removeIf(l -> l.plantId == p.id);
                server.devices.inverters.values().removeIf(i -> i.plantId == p.id);
            }
            plants.delete(p.id);
            return ApiServer.result(ApiServer.OK);
        });

        // A plant's screen: its name, state and figures, with its owner; owner_type 1 for the owner.
        server.register("plant/get_plant_overview", r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            Accounts.Account owner = server.accounts.byUid(p.ownerUid);
            m.put("uid", p.ownerUid);
            m.put("nikename", owner == null ? null : owner.nikename);
            m.put("owner_type", p.ownerUid == r.longParam("uid") ? 1 : 0);
            m.put("energy_type", p.energyType);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("power", p.power);
            out.put("energy_day", p.energyDay);
            out.put("energy_accu", p.energyTotal);
            out.put("energy_accu_real", p.energyTotal);
            if (p.hasPowerOut) {
                m.put("power_out", out);
            }
            Map<String, Object> income = new LinkedHashMap<>();
            income.put("income", p.incomeDay);
            m.put("income", income);
            m.putAll(p.parts);
            m.put("name", p.name);
            m.put("about", p.profile.get("about"));
            m.put("state", p.state);
            m.put("capacity", p.capacity);
            m.put("currency", listEntity(p).get("currency"));
            m.put("installation", p.installation);
            m.put("path", "");
            return m;
        });

        // A plant's weather as the server holds it: its time and its data as one JSON text.
        server.register("plant/get_plant_condition_new", r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> plantWeather = new LinkedHashMap<>();
            if (!p.weather.isEmpty()) {
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("date", p.weatherTime);
                w.put("weatherData", com.alibaba.fastjson.JSON.toJSONString(p.weather));
                plantWeather.put("weather", w);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("plantWeather", plantWeather);
            return m;
        });

        // Statistics of a plant from its power readings (powerByDay, readings): a day gives the
        // readings, a week (month2) or month one energy per day, a year one per month, no date one
        // per year up to now. Grid and battery take the readings of their "item" (0 fed in or
        // charged, 1 taken or discharged); self-use is the share of production not fed into the
        // grid (percent), income the production paid at the plant's price.
        for (String item : new String[]{"powerout", "powerin", "powernet", "battery", "usageself", "income"}) {
            for (String period : new String[]{"day", "month2", "month", "year"}) {
                if (item.equals("income") && period.equals("day")) {
                    continue; // the app names no daily income call
                }
                server.register("plant/get_plant_" + item + "_statics_" + period, r -> {
                    Plants.Plant p = plants.byId(r.longParam("plant_id"));
                    if (p == null || (r.param("date") == null && !period.equals("year"))) {
                        return ApiServer.result(ApiServer.REFUSED);
                    }
                    return data(statics(p, item, r.param("item"), period, r.param("date")));
                });
            }
        }
    }

    private static List<Float> statics(Plants.Plant p, String item, String direction, String period, String date) {
        Map<String, List<Float>> series = item.equals("powerin") || item.equals("powernet") || item.equals("battery")
                ? p.readings.getOrDefault(item + (item.equals("powerin") ? "" : direction), new LinkedHashMap<>())
                : p.powerByDay;
        LocalDate from = date == null ? null : LocalDate.parse(date);
        LocalDate to;
        int step = 0;
        if (period.equals("day")) {
            to = from.plusDays(1);
            step = -1;
        } else if (period.equals("month2")) {
            from = from.with(DayOfWeek.MONDAY);
            to = from.plusDays(7);
        } else if (period.equals("month")) {
            from = from.withDayOfMonth(1);
            to = from.plusMonths(1);
        } else if (from != null) {
            from = from.withDayOfYear(1);
            to = from.plusYears(1);
            step = 1;
        } else {
            from = LocalDate.now().withDayOfYear(1);
            for (String day : series.keySet()) {
                LocalDate y = LocalDate.parse(day).withDayOfYear(1);
                from = y.isBefore(from) ? y : from;
            }
            to = LocalDate.now().withDayOfYear(1).plusYears(1);
            step = 2;
        }
        List<Float> out = energies(series, from, to, step);
        if (item.equals("usageself")) {
            List<Float> fed = energies(p.readings.getOrDefault("powernet0", new LinkedHashMap<>()), from, to, step);
            for (int i = 0; i < out.size(); i++) {
                float v = out.get(i);
                out.set(i, v > 0 ? 100 * (v - (i < fed.size() ? fed.get(i) : 0)) / v : null);
            }
        } else if (item.equals("income")) {
            float price = PlantParamEndpoints.floatValue(p.profile.get("price"));
            for (int i = 0; i < out.size(); i++) {
                out.set(i, out.get(i) * price);
            }
        }
        return out;
    }

    private static Map<String, Object> data(List<Float> data) {
        Map<String, Object> m = ApiServer.result(ApiServer.OK);
        m.put("data", data);
        return m;
    }

    /**
     * The readings of the day from (step -1), or their energy (power times 5/60 h) per day (step 0),
     * month (1) or year (2) in [from, to).
     */
    private static List<Float> energies(Map<String, List<Float>> byDay, LocalDate from, LocalDate to, int step) {
        if (step < 0) {
            return new ArrayList<>(byDay.getOrDefault(from.toString(), new ArrayList<>()));
        }
        List<Float> out = new ArrayList<>();
        for (LocalDate d = from; d.isBefore(to); d = step == 0 ? d.plusDays(1) : step == 1 ? d.plusMonths(1) : d.plusYears(1)) {
            LocalDate end = step == 0 ? d.plusDays(1) : step == 1 ? d.plusMonths(1) : d.plusYears(1);
            float sum = 0;
            for (Map.Entry<String, List<Float>> e : byDay.entrySet()) {
                LocalDate day = LocalDate.parse(e.getKey());
                if (!day.isBefore(d) && day.isBefore(end)) {
                    for (Float v : e.getValue()) {
                        sum += v * 5 / 60f;
                    }
                }
            }
            out.add(sum);
        }
        return out;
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
