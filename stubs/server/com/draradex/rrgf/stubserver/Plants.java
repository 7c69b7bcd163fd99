/*
 * Part of the stand-in API server (see ApiServer): the plants, in memory.
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.List;

/** Plants and their owners. */
public class Plants {

    /** A plant: its owner, figures (as the app's texts) and state (1 normal ... 5 sending). */
    public static class Plant {
        public final long id;
        public final long ownerUid;
        public String name;
        public int state = 4;
        public String power = "0";
        public String rate = "0";
        public String capacity = "0";
        public String energyDay = "0";
        public String energyTotal = "0";
        public String incomeDay = "0";
        public String currencyCode;
        public int installation = 1;
        /** 1 or 2, the two energy modes the app offers */
        public int energyType = 1;
        public float latitude;
        public float longitude;
        /** The plant's other parameters as the app sent them (type, dip, azimuth, prices, subsidies, loan...) */
        public final java.util.Map<String, String> profile = new java.util.LinkedHashMap<>();
        /** Production power readings by day ("yyyy-MM-dd"), one every 5 minutes from midnight */
        public final java.util.Map<String, List<Float>> powerByDay = new java.util.TreeMap<>();
        /**
         * The other power readings by day, as powerByDay, under the statistics item they feed:
         * "powerin" consumption, "powernet0" fed into the grid, "powernet1" taken from it,
         * "battery0" charging, "battery1" discharging.
         */
        public final java.util.Map<String, java.util.Map<String, List<Float>>> readings = new java.util.HashMap<>();
        /** Its weather as the app reads it (main, desc, sunrise, sunset, temp, weaPic), none while empty */
        public final java.util.Map<String, String> weather = new java.util.LinkedHashMap<>();
        /** When the weather was taken, "yyyy-MM-dd HH:mm:ss" */
        public String weatherTime;
        /** Whether the overview has the production part (power_out); the server may leave it out */
        public boolean hasPowerOut = true;
        /** The overview's other parts as the app reads them: consumption, grid, battery, bypass, flow, self use */
        public final java.util.Map<String, java.util.Map<String, Object>> parts = new java.util.LinkedHashMap<>();

        {
            part("power_in", "power", "energy_useage_day", "energy_useage_month");
            part("power_net", "power", "energy_sal_day", "energy_buy_day", "energy_sal_month", "energy_buy_month");
            parts.get("power_net").put("state", 3);
            part("battery", "power", "soc", "battery_in", "battery_out");
            parts.get("battery").put("state", 3);
            part("bypass", "power");
            part("power_diagram", "in_power", "status1", "status2");
            part("usage_self", "rate", "rate_day", "rate_month");
        }

        /** A part whose figures are all "0" until set. */
        private void part(String name, String... figures) {
            java.util.Map<String, Object> m = new java.util.LinkedHashMap<>();
            for (String f : figures) {
                m.put(f, "0");
            }
            parts.put(name, m);
        }

        Plant(long id, long ownerUid) {
            this.id = id;
            this.ownerUid = ownerUid;
        }
    }

    private long nextId = 5001;
    /** in creation order */
    private final List<Plant> all = new ArrayList<>();

    public synchronized Plant create(long ownerUid, String name) {
        Plant p = new Plant(nextId++, ownerUid);
        p.name = name;
        all.add(p);
        return p;
    }

    public synchronized Plant byId(long id) {
        for (Plant p : all) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    /** The plants of an owner, newest first. */
    public synchronized List<Plant> ofOwner(long uid) {
        List<Plant> list = new ArrayList<>();
        for (Plant p : all) {
            if (p.ownerUid == uid) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** All plants, oldest first. */
    public synchronized List<Plant> all() {
        return new ArrayList<>(all);
    }

    public synchronized void delete(long id) {
        all.remove(byId(id));
    }
}
