/*
 * Part of the stand-in API server (see ApiServer): the accounts, in memory.
 */
package com.draradex.rrgf.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Accounts, their login tokens and the codes "sent" by SMS or mail. */
public class Accounts {

    /** An account. */
    public static class Account {
        public final long uid;
        public String mobile;
        public String email;
        public String password;
        public String nikename;
        public String signature = "";
        public String photo = "";
        /** the area of residence (Areas), 0 for none */
        public long cityId;
        /** third-party logins: "type:code" → name */
        public final Map<String, String> thirdParty = new HashMap<>();
        public int isAccept;
        /** false while a phone registration waits for its SMS code */
        public boolean confirmed = true;
        /** the token of the latest login, and the ones it replaced */
        public String token;
        public final List<String> oldTokens = new ArrayList<>();
        public final Map<String, Integer> mindProfile = new HashMap<>();

        Account(long uid) {
            this.uid = uid;
        }

        /** A new login: a new token; the previous one stays known as replaced. */
        public String newToken() {
            if (token != null) {
                oldTokens.add(token);
            }
            token = UUID.randomUUID().toString();
            return token;
        }

        public String name() {
            return email != null ? email : mobile;
        }
    }

    private long nextUid = 10001;
    private final Map<Long, Account> byUid = new HashMap<>();
    /** codes sent, by phone number or mail address */
    private final Map<String, String> codes = new HashMap<>();
    private int nextCode = 123456;

    public Account create() {
        Account a = new Account(nextUid++);
        byUid.put(a.uid, a);
        return a;
    }

    public Account byUid(long uid) {
        return byUid.get(uid);
    }

    /** The account whose mail address or phone number is this. */
    public Account byName(String name) {
        if (name == null) {
            return null;
        }
        for (Account a : byUid.values()) {
            if (name.equals(a.email) || name.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public Account byThirdParty(String key) {
        for (Account a : byUid.values()) {
            if (a.thirdParty.containsKey(key)) {
                return a;
            }
        }
        return null;
    }

    /** "Sends" a verification code to a phone or mail address and returns it. */
    public String sendCode(String to) {
        String code = String.valueOf(nextCode++);
        codes.put(to, code);
        return code;
    }

    /** The last code sent to this phone or mail address (what its owner would read). */
    public synchronized String lastCode(String to) {
        return codes.get(to);
    }

    /** Whether the code is the one sent to this address; a code is good once. */
    public boolean takeCode(String to, String code) {
        if (code != null && code.equals(codes.get(to))) {
            codes.remove(to);
            return true;
        }
        return false;
    }
}
