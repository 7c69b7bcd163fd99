/*
 * Part of the stand-in API server (see ApiServer): creating a plant and its parameters
 * ("plant/create_plant", "compute_finace", "complete_plant", "get_plant_intro", the modify calls,
 * the time zone and currency lists), the plant search of the Find tab ("plant/search_plant_list")
 * and the areas it and the user's residence are chosen from ("plant/find_area_list").
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.Currency;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class PlantParamEndpoints {

    /** The areas (cities): each with its local and English name and its city code. */
    public static class Areas {
        public static class Area {
            public final long id;
            public final String name;
            public final String nameEn;
            public final String cityCode;

            Area(long id, String name, String nameEn, String cityCode) {
                this.id = id;
                this.name = name;
                this.nameEn = nameEn;
                this.cityCode = cityCode;
            }
        }

        private final List<Area> all = new ArrayList<>();

        public synchronized Area add(String name, String nameEn, String cityCode) {
            Area a = new Area(all.size() + 1, name, nameEn, cityCode);
            all.add(a);
            return a;
        }

        public synchronized Area byId(long id) {
            return id > 0 && id <= all.size() ? all.get((int) id - 1) : null;
        }

        synchronized List<Area> all() {
            return new ArrayList<>(all);
        }
    }

    /** Parameters of a plant the app sends and reads back under the same names. */
    static final String[] PROFILE = {"type", "dip", "azimuth", "time_zone", "price", "price_net", "subsidy",
            "subsidy_years", "subsidy_local", "subsidy_local_years", "subsidy_city", "subsidy_city_years",
            "subsidy_county", "subsidy_county_years", "subsidy_build", "cost", "percent", "interest", "years",
            "repay", "rectangle", "area", "addr", "city_code", "phone", "about"};

    static void register(final ApiServer server) {
        final Plants plants = server.plants;

        // First step of a new plant: from its place and roof area, the suggested figures
        // (nothing is stored yet).
        server.register("plant/create_plant", r -> {
            float lat = floatParam(r, "latitude");
            float lon = floatParam(r, "longitude");
            float area = floatParam(r, "area");
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("capacity", area * 0.15f / 1000f);
            m.put("time_zone", String.valueOf(Math.round(lon / 15f)));
            m.put("angle", Math.round(Math.abs(lat)));
            m.put("azimuth", lat >= 0 ? 180 : 0);
            m.put("income_annual_rate", 0.1f);
            m.put("buildCost", String.valueOf(Math.round(area * 0.15f * 1000f)));
            m.put("price", "0.5");
            m.put("price_net", "0.4");
            for (String k : new String[]{"subsidyCountry", "subsidy_local", "subsidy_city", "subsidy_county", "subsidy_build"}) {
                m.put(k, "0");
            }
            m.put("year_effect_irradiance", light(lat) * 3.6f);
            m.put("year_effect_light", light(lat));
            return m;
        });

        // Yield and earnings from the parameters: capacity kW x full-load hours, paid at the price.
        server.register("plant/compute_finace", r -> {
            server.financeInterest = r.param("interest");
            float energy = floatParam(r, "capacity") * floatParam(r, "light");
            float income = energy * floatParam(r, "price");
            float cost = floatParam(r, "build_cost") - floatParam(r, "subsidy_build");
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("energy_annual", energy);
            m.put("energy_total", energy * 25);
            m.put("energy_save", energy * 0.0004f);
            m.put("income_annual", income);
            m.put("income_all", income * 25);
            m.put("income_annual_rate", cost > 0 ? income / cost : 0);
            m.put("cover_cost_years", income > 0 ? Math.round(cost / income) : 0);
            m.put("price", r.param("price"));
            m.put("price_net", r.param("price_net"));
            // The subsidies and costs the app fills in from the answer: those it sent.
            m.put("countrySubsidy", floatParam(r, "subsidy"));
            m.put("countrySubsidyYear", r.longParam("subsidy_years"));
            m.put("stateSubsidy", floatParam(r, "subsidy_local"));
            m.put("stateSubsidyYear", r.longParam("subsidy_local_years"));
            m.put("citySubsidy", floatParam(r, "subsidy_city"));
            m.put("citySubsidyYear", r.longParam("subsidy_city_years"));
            m.put("subsidy_county", floatParam(r, "subsidy_county"));
            m.put("subsidy_county_years", r.longParam("subsidy_county_years"));
            m.put("buildSubsidy", floatParam(r, "subsidy_build"));
            m.put("buildCost", floatParam(r, "build_cost"));
            return m;
        });

        // The plant is made when the user completes it; it then is in the owner's list.
        server.register("plant/complete_plant", r -> {
            if (server.accounts.byUid(r.longParam("uid")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Plants.Plant p = plants.create(r.longParam("uid"), r.param("name"));
            p.capacity = r.param("capacity") == null ? "0" : r.param("capacity");
            p.installation = (int) r.longParam("installation");
            p.latitude = floatParam(r, "latitude");
            p.longitude = floatParam(r, "longitude");
            store(p, r);
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("plantId", p.id);
            return m;
        });

        server.register("plant/get_plant_intro", r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.putAll(p.profile);
            m.put("name", p.name);
            m.put("capacity", p.capacity);
            m.put("installation", p.installation);
            m.put("latitude", p.latitude);
            m.put("longitude", p.longitude);
            m.put("address", p.profile.get("addr"));
            m.put("subsidyCountry", p.profile.get("subsidy"));
            // the chosen time zone, else the one of the plant's longitude
            String tz = p.profile.get("time_zone");
            int zone = tz == null || tz.isEmpty() ? Math.round(p.longitude / 15f) : Integer.parseInt(tz);
            m.put("time_zone_id", zone);
            m.put("time_zone_name", String.format("GMT%+d", zone));
            m.put("time_zone_display", timezone(zone).get("description"));
            m.put("time_zone_display_en", timezone(zone).get("descriptionEn"));
            m.put("owner_type", p.ownerUid == r.longParam("uid") ? 1 : 0);
            m.put("company", server.companies.ofPlant(p.id));
            return m;
        });

        ApiServer.Endpoint modify = r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null || p.ownerUid != r.longParam("uid")) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            if (r.param("capacity") != null) {
                p.capacity = r.param("capacity");
            }
            if (r.param("installation") != null) {
                p.installation = (int) r.longParam("installation");
            }
            if (r.param("name") != null) {
                p.name = r.param("name");
            }
            store(p, r);
            return ApiServer.result(ApiServer.OK);
        };
        server.register("plant/modify_plant_setting_profile", modify);
        server.register("plant/modify_plant_finace_profile", modify);
        server.register("plant/modify_plant_cost", modify);
        server.register("plant/modifyPlant", modify);
        server.register("plant/modify_plant_type", modify);
        server.register("plant/modify_plant_name", modify);
        server.register("plant/modify_plant_about", modify);
        server.register("plant/modifyPlantPhone", modify);

        // The time zones a plant can take, by their whole hours from GMT (the plant's "time_zone").
        server.register("plant/find_timezone_list", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (int h = -12; h <= 14; h++) {
                out.add(timezone(h));
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("arealist", out);
            return m;
        });

        // The currencies the JDK knows, by code, numbered from 1.
        server.register("plant/allCurrency", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            Map<String, Currency> byCode = new TreeMap<>();
            for (Currency c : Currency.getAvailableCurrencies()) {
                byCode.put(c.getCurrencyCode(), c);
            }
            for (Currency c : byCode.values()) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", out.size() + 1);
                e.put("currencyCode", c.getCurrencyCode());
                e.put("displayName", c.getDisplayName(java.util.Locale.ENGLISH));
                out.add(e);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("currencies", out);
            return m;
        });

        // The areas whose name holds the text, 100 a page; the hot ones (favorlist) are those with
        // the most plants, up to 6.
        server.register("plant/find_area_list", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> hot = new ArrayList<>();
            final Map<Long, Integer> plantsIn = new LinkedHashMap<>();
            for (Areas.Area a : server.areas.all()) {
                if (a.name.contains(name)) {
                    out.add(area(a));
                }
                for (Plants.Plant p : plants.all()) {
                    if (a.cityCode.equals(p.profile.get("city_code"))) {
                        plantsIn.merge(a.id, 1, Integer::sum);
                    }
                }
            }
            List<Long> ids = new ArrayList<>(plantsIn.keySet());
            ids.sort((x, y) -> plantsIn.get(y) - plantsIn.get(x));
            for (Long id : ids.subList(0, Math.min(6, ids.size()))) {
                hot.add(area(server.areas.byId(id)));
            }
            int page = (int) Math.max(1, r.longParam("page"));
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("arealist", out.subList(Math.min(out.size(), (page - 1) * 100), Math.min(out.size(), page * 100)));
            m.put("favorlist", hot);
            return m;
        });

        // A new place for the plant: its coordinates, address, city and outline.
        server.register("plant/modify_plant_location", r -> {
            Plants.Plant p = plants.byId(r.longParam("plant_id"));
            if (p == null || p.ownerUid != r.longParam("uid")) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            p.latitude = floatParam(r, "latitude");
            p.longitude = floatParam(r, "longitude");
            store(p, r);
            return ApiServer.result(ApiServer.OK);
        });

        // Everyone's plants whose name holds the text, of the type (-1 any) and within the capacity
        // range (kW), a page of 10, each with its distance from the caller.
        server.register("plant/search_plant_list", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            long type = r.param("type") == null ? -1 : r.longParam("type");
            float low = floatParam(r, "capacity_lower");
            float up = r.param("capacity_upper") == null ? Float.MAX_VALUE : floatParam(r, "capacity_upper");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Plants.Plant p : plants.all()) {
                float cap = Float.parseFloat(p.capacity);
                String t = p.profile.get("type");
                if ((p.name == null || p.name.contains(name)) && cap >= low && cap <= up
                        && (type < 0 || String.valueOf(type).equals(t))) {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("plant_id", p.id);
                    e.put("owner_id", p.ownerUid);
                    e.put("name", p.name);
                    e.put("type", t == null ? 0 : Integer.parseInt(t));
                    e.put("capacity", cap);
                    e.put("energy_total", p.energyDay);
                    e.put("distance", String.valueOf(Math.round(Math.hypot(p.latitude - floatParam(r, "latitude"),
                            p.longitude - floatParam(r, "longitude")) * 111)));
                    out.add(e);
                }
            }
            int page = (int) Math.max(1, r.longParam("page_num"));
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("list", out.subList(Math.min(out.size(), (page - 1) * 10), Math.min(out.size(), page * 10)));
            return m;
        });
    }

    /** The time zone hours from GMT: its id, and its name ("GMT+08:00") as both descriptions. */
    static Map<String, Object> timezone(int hours) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("id", hours);
        e.put("description", TimeZone.getTimeZone(String.format("GMT%+d", hours)).getID());
        e.put("descriptionEn", e.get("description"));
        return e;
    }

    private static Map<String, Object> area(Areas.Area a) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("area_id", a.id);
        e.put("name", a.name);
        e.put("city_code", a.cityCode);
        return e;
    }

    /** Full-load hours a year, less towards the poles. */
    static float light(float lat) {
        return Math.max(600f, 1600f - Math.abs(lat) * 15f);
    }

    static void store(Plants.Plant p, ApiServer.Request r) {
        store(p.profile, r);
    }

    /** Whole-number parameters are kept whole ("30.0" from a float field becomes "30"). */
    static void store(Map<String, String> into, ApiServer.Request r) {
        for (String k : PROFILE) {
            String v = r.param(k);
            if (v != null) {
                boolean whole = k.equals("type") || k.equals("dip") || k.equals("azimuth") || k.equals("time_zone")
                        || k.endsWith("years") || k.equals("repay");
                into.put(k, whole && !v.isEmpty() ? String.valueOf(Math.round(floatParam(r, k))) : v);
            }
        }
    }

    static float floatParam(ApiServer.Request r, String name) {
        return floatValue(r.param(name));
    }

    static float floatValue(String text) {
        try {
            return text == null ? 0f : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
