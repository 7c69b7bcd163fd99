/*
 * Part of the stand-in API server (see ApiServer): the account endpoints, at the paths of
 * UserService and HttpApi.
 */
package com.draradex.rrgf.stubserver;

import com.draradex.rrgf.constant.NetConstant;
import com.draradex.rrgf.stubserver.Accounts.Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.draradex.rrgf.stubserver.ApiServer.OK;
import static com.draradex.rrgf.stubserver.ApiServer.REFUSED;
import static com.draradex.rrgf.stubserver.ApiServer.result;

class AccountEndpoints {

    static void register(final ApiServer server) {
        final Accounts accounts = server.accounts;

        // ---- registration ----
        server.register("user/reg_by_phone", r -> {
            if (r.param("phone") == null || accounts.byName(r.param("phone")) != null) {
                return result(REFUSED);
            }
            pending(accounts, r.param("phone"), r.param("nike"), r.param("pwd"));
            return result(OK);
        });
        server.register("user/sms_reg_confirm", r -> {
            Account a = accounts.byName(r.param("mobile"));
            if (a == null || a.confirmed || !accounts.takeCode(r.param("mobile"), r.param("sms_code"))) {
                return result(REFUSED);
            }
            a.isAccept = (int) r.longParam("isAccept");
            a.confirmed = true;
            return login(a, "nikename", a.nikename);
        });
        server.register("user/reg_by_email", r -> {
            if (r.param("email") == null || r.param("pwd") == null || accounts.byName(r.param("email")) != null) {
                return result(REFUSED);
            }
            Account a = accounts.create();
            a.email = r.param("email");
            a.nikename = r.param("nike");
            a.password = r.param("pwd");
            a.isAccept = (int) r.longParam("isAccept");
            return login(a, "nikename", a.nikename);
        });
        server.register("user/reg_thirdparty", r -> {
            String key = r.param("user_type") + ":" + r.param("user_code");
            Account a = accounts.byThirdParty(key);
            if (a == null) {
                a = accounts.create();
                a.thirdParty.put(key, r.param("nike_name"));
                a.nikename = r.param("nike_name");
                a.photo = r.param("photo");
            }
            Map<String, Object> m = login(a, "nikename", a.nikename);
            m.put("usrname", a.name());
            return m;
        });

        // ---- login / logout / password ----
        server.register("user/login", r -> {
            Account a = accounts.byName(r.param("user_id"));
            if (a == null || !a.confirmed || a.password == null || !a.password.equals(r.param("user_pass"))) {
                return result(REFUSED);
            }
            Map<String, Object> m = login(a, "nikename", a.nikename);
            m.put("mobile", a.mobile);
            m.put("email", a.email);
            return m;
        });
        server.register("user/logout", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            a.newToken();
            return result(OK);
        });
        server.register("user/find_pwd_by_phone", r -> sendCodeTo(accounts, r.param("phone")));
        server.register("user/find_pwd_by_email", r -> sendCodeTo(accounts, r.param("email")));
        server.register("user/sms_login_confirm", r -> codeLogin(accounts, r.param("mobile"), r.param("sms_code")));
        server.register("user/email_login_confirm", r -> codeLogin(accounts, r.param("email"), r.param("code")));
        server.register("user/reset_user_password", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            String token = r.header("token");
            if (a == null || token == null) {
                return result(NetConstant.RESULT_TOKEN_INVALID);
            }
            if (!token.equals(a.token)) {
                return result(a.oldTokens.contains(token) ? NetConstant.RESULT_OTHER_LOGIN : NetConstant.RESULT_TOKEN_INVALID);
            }
            return setPassword(a, r.param("password"));
        });
        server.register("user/modify_user_password", r -> setPassword(accounts.byUid(r.longParam("uid")), r.param("password")));

        // ---- phone / mail of a logged-in account ----
        server.register("user/modify_by_phone", r -> accounts.byUid(r.longParam("uid")) == null || r.param("phone") == null
                ? result(REFUSED) : sent(accounts, r.param("phone")));
        server.register("user/sms_modify_confirm", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null || !accounts.takeCode(r.param("mobile"), r.param("sms_code"))) {
                return result(REFUSED);
            }
            a.mobile = r.param("mobile");
            return result(OK);
        });
        server.register("user/modify_by_email", r -> accounts.byUid(r.longParam("uid")) == null || r.param("email") == null
                ? result(REFUSED) : sent(accounts, r.param("email")));
        server.register("user/email_modify_confirm", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null || !accounts.takeCode(r.param("email"), r.param("code"))) {
                return result(REFUSED);
            }
            a.email = r.param("email");
            Map<String, Object> m = result(OK);
            m.put("uid", a.uid);
            m.put("token", a.token);
            return m;
        });

        // ---- third-party logins of a logged-in account ----
        server.register("user/bind_thirdparty", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            String key = r.param("user_type") + ":" + r.param("user_code");
            if (a == null || accounts.byThirdParty(key) != null) {
                return result(REFUSED);
            }
            a.thirdParty.put(key, r.param("nike_name"));
            return result(OK);
        });
        server.register("user/ubind_thirdparty", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            return a != null && a.thirdParty.remove(r.param("user_type") + ":" + r.param("user_code")) != null
                    ? result(OK) : result(REFUSED);
        });

        // ---- profile ----
        server.register("user/get_user_info", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            Map<String, Object> m = result(OK);
            m.put("nikename", a.nikename);
            m.put("signature", a.signature);
            m.put("email", a.email);
            m.put("mobile", a.mobile);
            m.put("photo", a.photo);
            // the residence by its local and its English name
            PlantParamEndpoints.Areas.Area city = server.areas.byId(a.cityId);
            m.put("city", city == null ? null : city.name);
            m.put("googleCity", city == null ? null : city.nameEn);
            // the password's digest, "" for an account without one (third-party login)
            m.put("password", a.password == null ? "" : digest(a.password));
            for (String type : new String[]{"1", "2", "3"}) {
                String name = null;
                for (Map.Entry<String, String> e : a.thirdParty.entrySet()) {
                    if (e.getKey().startsWith(type + ":")) {
                        name = e.getValue();
                    }
                }
                String field = type.equals("1") ? "qq" : type.equals("2") ? "wx" : "wb";
                m.put("is_" + field, name != null ? 1 : 0);
                m.put(field + "_name", name);
            }
            return m;
        });
        server.register("user/modify_user_info", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            if (r.param("nick_name") != null && !r.param("nick_name").isEmpty()) {
                a.nikename = r.param("nick_name");
            }
            if (r.param("signature") != null && !r.param("signature").isEmpty()) {
                a.signature = r.param("signature");
            }
            if (r.param("photo") != null && !r.param("photo").isEmpty()) {
                a.photo = r.param("photo");
            }
            if (r.longParam("city_id") != 0) {
                a.cityId = r.longParam("city_id");
            }
            return result(OK);
        });
        server.register("user/modify_user_signature", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            a.signature = r.param("signature");
            return result(OK);
        });
        server.register("user/getUserAccept", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            Map<String, Object> m = result(OK);
            m.put("isAccept", a.isAccept);
            return m;
        });
        server.register("user/setUserAccept", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            a.isAccept = (int) r.longParam("isAccept");
            return result(OK);
        });
        server.register("user/get_my_mind_profile", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            Map<String, Object> m = result(OK);
            m.put("messageSettingEntity", a.mindProfile);
            return m;
        });
        server.register("user/set_my_mind_profile", r -> {
            Account a = accounts.byUid(r.longParam("uid"));
            if (a == null) {
                return result(REFUSED);
            }
            for (String k : new String[]{"is_my_station_alarm", "is_my_station_notification", "is_my_station_alarm_email",
                    "is_my_station_alarm_sms", "is_hidden", "is_manage_msg", "is_offline_msg"}) {
                a.mindProfile.put(k, (int) r.longParam(k));
            }
            return result(OK);
        });
        // The address of the insurance pages, as the server keeps it (insuranceUrl; none: refused).
        server.register("insurance/get_insurance_url", r -> {
            if (server.insuranceUrl == null) {
                return result(REFUSED);
            }
            Map<String, Object> m = result(OK);
            m.put("url", server.insuranceUrl);
            return m;
        });
        // The plants of owner_id (the caller's own when none is named) with their totals, each with
        // its full-load hours and its distance (km) from the caller's latitude and longitude.
        server.register("user/get_my_plant", r -> {
            long owner = r.longParam("owner_id") > 0 ? r.longParam("owner_id") : r.longParam("uid");
            Account a = accounts.byUid(owner);
            if (accounts.byUid(r.longParam("uid")) == null || a == null) {
                return result(REFUSED);
            }
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal todayEnergy = BigDecimal.ZERO;
            BigDecimal todayIncome = BigDecimal.ZERO;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Plants.Plant p : server.plants.ofOwner(owner)) {
                total = total.add(new BigDecimal(p.energyTotal));
                todayEnergy = todayEnergy.add(new BigDecimal(p.energyDay));
                todayIncome = todayIncome.add(new BigDecimal(p.incomeDay));
                BigDecimal capacity = new BigDecimal(p.capacity);
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", p.id);
                e.put("type", p.profile.get("type") == null ? 0 : Integer.parseInt(p.profile.get("type")));
                e.put("name", p.name);
                e.put("capcity", p.capacity);
                e.put("total_energy", p.energyTotal);
                e.put("avrg_energy", capacity.signum() == 0 ? "0"
                        : new BigDecimal(p.energyTotal).divide(capacity, 1, RoundingMode.HALF_UP).toPlainString());
                e.put("distance", String.valueOf(Math.round(Math.hypot(p.latitude - PlantParamEndpoints.floatParam(r, "latitude"),
                        p.longitude - PlantParamEndpoints.floatParam(r, "longitude")) * 111)));
                e.put("path", server.host() + PictureEndpoints.PATH);
                e.put("owner_photo", a.photo);
                String pic = server.pictures.of(p.id)[0];
                if (pic != null) {
                    e.put("url", java.util.Collections.singletonMap("pic_1", pic));
                }
                list.add(e);
            }
            Map<String, Object> m = result(OK);
            m.put("total_energy", total.toPlainString());
            m.put("today_energy", todayEnergy.toPlainString());
            m.put("today_income", todayIncome.toPlainString());
            m.put("list", list);
            return m;
        });
    }

    /** A phone registration waiting for its SMS code: the account exists without a login yet. */
    private static void pending(Accounts accounts, String phone, String nike, String pwd) {
        Account a = accounts.create();
        a.mobile = phone;
        a.nikename = nike;
        a.password = pwd;
        a.confirmed = false;
        accounts.sendCode(phone);
    }

    private static Map<String, Object> login(Account a, String nameKey, String name) {
        Map<String, Object> m = result(OK);
        m.put("uid", a.uid);
        m.put("token", a.newToken());
        m.put(nameKey, name);
        return m;
    }

    private static Map<String, Object> sendCodeTo(Accounts accounts, String to) {
        return accounts.byName(to) == null ? result(REFUSED) : sent(accounts, to);
    }

    private static Map<String, Object> sent(Accounts accounts, String to) {
        accounts.sendCode(to);
        return result(OK);
    }

    /** Login with a code sent to the account's phone or mail (forgotten password). */
    private static Map<String, Object> codeLogin(Accounts accounts, String to, String code) {
        Account a = accounts.byName(to);
        if (a == null || !a.confirmed || !accounts.takeCode(to, code)) {
            return result(REFUSED);
        }
        return login(a, "usrname", a.name());
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> setPassword(Account a, String password) {
        if (a == null || password == null || password.isEmpty()) {
            return result(REFUSED);
        }
        a.password = password;
        return result(OK);
    }
}
