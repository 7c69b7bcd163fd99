/*
 * Part of the stand-in API server (see ApiServer): the data loggers and inverters of the plants,
 * kept in memory. Loggers enter by binding their serial to a plant; inverters are what the loggers
 * report, put here with addInverter (the stand-in has no loggers sending frames).
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Devices {

    public static class Logger {
        public final String gsn;
        public long plantId;
        public String name = "";
        /** 1 built-in GPRS, 2 external GPRS, 3 built-in Wi-Fi, 4 external Wi-Fi. */
        public int loggerType = 3;
        /** 1 normal, 2 offline, 3 alarm. */
        public int status = 2;
        /** Last frame time, "yyyy-MM-dd HH:mm:ss" GMT; null before the first frame. */
        public String updateDate;
        public String firmware = "";
        /** The model: 2 the current ones (typed detail views), 1 an old model. */
        public int version = 2;

        Logger(String gsn) {
            this.gsn = gsn;
        }
    }

    public static class Inverter {
        public final long id;
        public final String sn;
        public String gsn;
        public long plantId;
        public String name = "";
        public String brand = "";
        public String model = "";
        /** Protocol of the readings, hex as the app parses it (e.g. "0x6406"). */
        public String sensor = "0x0000";
        public int status = 1;
        /** The readings as the JSON text the app parses (InverterDataEntityForAll). */
        public String data = "{}";
        public String updateDate;
        /** Past readings by their time ("yyyy-MM-dd HH:mm:ss", the plant's time), each as data. */
        public final java.util.TreeMap<String, String> readings = new java.util.TreeMap<>();

        Inverter(long id, String sn) {
            this.id = id;
            this.sn = sn;
        }
    }

    /** A reading of the inverter at time: kept with the past ones, and its data from now on. */
    public synchronized void addReading(Inverter i, String time, String data) {
        i.readings.put(time, data);
        i.data = data;
    }

    public final Map<String, Logger> loggers = new LinkedHashMap<>();
    public final Map<Long, Inverter> inverters = new LinkedHashMap<>();
    private long nextInverterId = 1000;

    public synchronized Logger logger(String gsn) {
        return loggers.get(gsn);
    }

    public synchronized List<Logger> loggersOf(long plantId) {
        List<Logger> list = new ArrayList<>();
        for (Logger l : loggers.values()) {
            if (l.plantId == plantId) {
                list.add(l);
            }
        }
        return list;
    }

    public synchronized List<Inverter> invertersOf(long plantId) {
        List<Inverter> list = new ArrayList<>();
        for (Inverter i : inverters.values()) {
            if (i.plantId == plantId) {
                list.add(i);
            }
        }
        return list;
    }

    /** Binds a logger serial to a plant; false when another plant already has it. */
    public synchronized boolean bind(long plantId, String gsn) {
        Logger l = loggers.get(gsn);
        if (l != null && l.plantId != plantId) {
            return false;
        }
        if (l == null) {
            l = new Logger(gsn);
            loggers.put(gsn, l);
        }
        l.plantId = plantId;
        return true;
    }

    /** An inverter that the logger gsn reports, in the logger's plant. */
    public synchronized Inverter addInverter(String gsn, String sn) {
        Inverter i = new Inverter(nextInverterId++, sn);
        i.gsn = gsn;
        Logger l = loggers.get(gsn);
        i.plantId = l == null ? 0 : l.plantId;
        inverters.put(i.id, i);
        return i;
    }
}
