/*
 * Part of the stand-in API server (see ApiServer): companies (installers, distributors...) and their
 * links to plants: one installer per plant ("plant/add_association", "delete_association"), any number
 * of distributors ("plant/addEpcAssociation", "delEpcAssociation").
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompanyEndpoints {

    /** A company; type as the app's CompanyType numbers (1 producer, 2 distributor, 3 installer, 4 operator). */
    public static class Company {
        public final int id;
        public final String name;
        public final int type;
        public String address = "";

        Company(int id, String name, int type) {
            this.id = id;
            this.name = name;
            this.type = type;
        }
    }

    public static class Companies {
        private int nextId = 301;
        private final List<Company> all = new ArrayList<>();
        /** plant id to its installer's company id */
        final Map<Long, Integer> installers = new LinkedHashMap<>();
        /** plant id to its distributors' company ids */
        final Map<Long, Set<Integer>> distributors = new LinkedHashMap<>();

        public synchronized Company create(String name, int type) {
            Company c = new Company(nextId++, name, type);
            all.add(c);
            return c;
        }

        public synchronized Company byId(long id) {
            for (Company c : all) {
                if (c.id == id) {
                    return c;
                }
            }
            return null;
        }

        public synchronized void bindInstaller(long plantId, int companyId) {
            installers.put(plantId, companyId);
        }

        public synchronized void bindDistributor(long plantId, int companyId) {
            distributors.computeIfAbsent(plantId, k -> new LinkedHashSet<>()).add(companyId);
        }

        public synchronized Integer installerOf(long plantId) {
            return installers.get(plantId);
        }

        public synchronized Set<Integer> distributorsOf(long plantId) {
            Set<Integer> s = distributors.get(plantId);
            return s == null ? new LinkedHashSet<Integer>() : new LinkedHashSet<>(s);
        }

        /** The plant's companies as get_plant_intro lists them. */
        synchronized List<Map<String, Object>> ofPlant(long plantId) {
            List<Integer> ids = new ArrayList<>();
            if (installers.containsKey(plantId)) {
                ids.add(installers.get(plantId));
            }
            ids.addAll(distributorsOf(plantId));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : ids) {
                Company c = byId(id);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("company_id", c.id);
                e.put("company_name", c.name);
                e.put("company_type", c.type);
                out.add(e);
            }
            return out;
        }
    }

    static void register(final ApiServer server) {
        final Companies companies = server.companies;

        server.register("plant/get_company", r -> {
            Company c = companies.byId(r.longParam("company_id"));
            if (c == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("name", c.name);
            m.put("address", c.address);
            m.put("type", c.type);
            m.put("baisc_path", "");
            return m;
        });

        // Companies of the type whose name holds the text.
        server.register("plant/get_company_list", r -> {
            String name = r.param("name") == null ? "" : r.param("name");
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (companies) {
                for (Company c : companies.all) {
                    if (c.type == r.longParam("company_type") && c.name.contains(name)) {
                        Map<String, Object> e = new LinkedHashMap<>();
                        e.put("id", c.id);
                        e.put("name", c.name);
                        out.add(e);
                    }
                }
            }
            Map<String, Object> m = ApiServer.result(ApiServer.OK);
            m.put("baisc_path", "");
            m.put("list", out);
            return m;
        });

        server.register("plant/add_association", r -> {
            if (server.plants.byId(r.longParam("plant_id")) == null || companies.byId(r.longParam("company_id")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            companies.bindInstaller(r.longParam("plant_id"), (int) r.longParam("company_id"));
            return ApiServer.result(ApiServer.OK);
        });

        server.register("plant/delete_association", r -> {
            synchronized (companies) {
                return ApiServer.result(companies.installers.remove(r.longParam("plant_id")) == null
                        ? ApiServer.REFUSED : ApiServer.OK);
            }
        });

        server.register("plant/addEpcAssociation", r -> {
            if (server.plants.byId(r.longParam("plantId")) == null || companies.byId(r.longParam("companyId")) == null) {
                return ApiServer.result(ApiServer.REFUSED);
            }
            companies.bindDistributor(r.longParam("plantId"), (int) r.longParam("companyId"));
            return ApiServer.result(ApiServer.OK);
        });

        server.register("plant/delEpcAssociation", r -> {
            synchronized (companies) {
                Set<Integer> s = companies.distributors.get(r.longParam("plantId"));
                return ApiServer.result(s != null && s.remove((int) r.longParam("companyId"))
                        ? ApiServer.OK : ApiServer.REFUSED);
            }
        });
    }
}
