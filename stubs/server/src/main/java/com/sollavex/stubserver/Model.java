/*
 * Part of the stand-in server for the app's backend (see StubServer): the in-memory model,
 * seeded from a small JSON file (stubserver/seed.json on the class path, or a file given with
 * --seed). Records are fastjson objects named as the app's response classes name their fields;
 * handlers read and change them under the model's lock.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Model {

    /** Sessions expire after this long without use. */
    static final long SESSION_TTL_MS = 2L * 60 * 60 * 1000;
    static final String SEED_RESOURCE = "stubserver/seed.json";

    public static final class Session {
        public final String id;
        public final String token;
        public final int uid;
        long lastUsed;
        /** Set by a pay-password check; a balance payment consumes it. */
        boolean payVerified;

        Session(String id, String token, int uid) {
            this.id = id;
            this.token = token;
            this.uid = uid;
            this.lastUsed = System.currentTimeMillis();
        }
    }

    final JSONObject seed;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 900000;
    private final Map<String, Session> sessions = new HashMap<String, Session>();
    private final Map<String, Session> tokens = new HashMap<String, Session>();
    private final Map<String, Integer> authCodes = new HashMap<String, Integer>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    /** Uploaded files by id (served back at /uploads/{id}). */
    final Map<Integer, byte[]> uploads = new HashMap<Integer, byte[]>();

    Model(JSONObject seed) {
        this.seed = seed;
        for (String k : new String[]{"accounts", "sites", "suppliers", "categories", "goods", "carts", "addresses",
                "orders", "returns", "vouchers", "relations", "enterprises", "messages", "hotWords", "walletRecords",
                "doctors", "articles", "comments", "lessons", "devices", "banners", "menus", "vipTypes", "regions",
                "collects", "leaseApplies", "ads", "feedback", "qrLogins", "epTypes", "couponActivities", "centralizedOrders", "tags",
                "storeOrders", "merchants", "cancelReasons", "shopActivities", "saleControlGroups",
                "attractGoods", "businessApplies", "saleControls", "saleControlApplies",
                "uploadTokens"}) {
            if (seed.getJSONArray(k) == null) {
                seed.put(k, new JSONArray());
            }
        }
        if (seed.getJSONObject("clinics") == null) {
            seed.put("clinics", new JSONObject());
        }
    }

    static Model load(String seedFile) {
        try {
            String text;
            if (seedFile != null) {
                text = new String(Files.readAllBytes(new File(seedFile).toPath()), StandardCharsets.UTF_8);
            } else {
                InputStream in = Model.class.getClassLoader().getResourceAsStream(SEED_RESOURCE);
                if (in != null) {
                    text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
                    in.close();
                } else {
                    File f = new File("stubs/server/src/main/resources/" + SEED_RESOURCE);
                    text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                }
            }
            return new Model(JSON.parseObject(text, Feature.OrderedField));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed file", e);
        }
    }

    // ---- tables ----

    public JSONArray table(String name) {
        return seed.getJSONArray(name);
    }

    // rows, find and where take the lock the handlers hold, so a test may read a table while a request writes it
    public synchronized List<JSONObject> rows(String table) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : table(table)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    public synchronized JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            Object v = row.get(key);
            if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JSONObject> where(String table, String key, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            Object v = row.get(key);
            if (v != null && String.valueOf(v).equals(String.valueOf(value))) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized int newId() {
        return ++nextId;
    }

    public JSONObject account(int uid) {
        return find("accounts", "uid", uid);
    }

    /** An account by user name or by mobile. */
    public JSONObject accountByLogin(String name) {
        if (name == null) {
            return null;
        }
        JSONObject a = find("accounts", "username", name);
        return a != null ? a : find("accounts", "mobile", name);
    }

    public JSONObject goods(int gId) {
        return find("goods", "gId", gId);
    }

    public JSONObject supplier(int suId) {
        return find("suppliers", "suId", suId);
    }

    // ---- sessions ----

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    public String issueAuthCode(int uid) {
        String code = randomHex(8);
        authCodes.put(code, uid);
        return code;
    }

    /** The account of a one-time auth code, or null; the code is spent. */
    public Integer redeemAuthCode(String code) {
        return code == null ? null : authCodes.remove(code);
    }

    /** The clinic of a merchant (tests read what the clinic screens saved). */
    public JSONObject clinic(int merchantId) {
        return seed.getJSONObject("clinics").getJSONObject(String.valueOf(merchantId));
    }

    public Session openSession(int uid) {
        Session s = new Session(randomHex(16), randomHex(16), uid);
        sessions.put(s.id, s);
        tokens.put(s.token, s);
        return s;
    }

    public void closeSession(Session s) {
        if (s != null) {
            sessions.remove(s.id);
            tokens.remove(s.token);
        }
    }

    public Session sessionById(String id) {
        return live(id == null ? null : sessions.get(id));
    }

    public Session sessionByToken(String token) {
        return live(token == null ? null : tokens.get(token));
    }

    private Session live(Session s) {
        if (s == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        if (now - s.lastUsed > SESSION_TTL_MS) {
            closeSession(s);
            return null;
        }
        s.lastUsed = now;
        return s;
    }

    /** Test hook: ages a session past its lifetime, as if it had been left unused. */
    public synchronized void expireSession(String id) {
        Session s = sessions.get(id);
        if (s != null) {
            s.lastUsed -= SESSION_TTL_MS + 1;
        }
    }

    // ---- SMS ----

    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** The code last sent to mobile (tests read it as the user reads the SMS), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True when code is the one last sent to mobile; a matching code stays valid until used by consumeSms. */
    public boolean checkSms(String mobile, String code) {
        return code != null && code.equals(smsCodes.get(mobile));
    }

    public void consumeSms(String mobile) {
        smsCodes.remove(mobile);
    }

    private final Map<String, String> verifiedMobiles = new HashMap<String, String>();

    /** Records that mobile proved its SMS code for verifyType (register, reset, ...). */
    public void markVerified(String mobile, String verifyType) {
        verifiedMobiles.put(mobile, verifyType);
    }

    /** True (once) when mobile proved its SMS code for verifyType; the proof is spent. */
    public boolean takeVerified(String mobile, String verifyType) {
        if (mobile != null && verifyType.equals(verifiedMobiles.get(mobile))) {
            verifiedMobiles.remove(mobile);
            return true;
        }
        return false;
    }

    // ---- test hooks for what the app cannot do itself (the seller's side) ----

    /** The seller ships an order: paid (2) -> shipped (3). */
    public synchronized boolean shipOrder(int oId) {
        JSONObject o = find("orders", "oId", oId);
        if (o == null || o.getIntValue("oStatus") != OrderHandlers.PAID) {
            return false;
        }
        OrderHandlers.setStatus(o, OrderHandlers.SHIPPED, "商品已发货");
        return true;
    }

    /**
     * A completed online payment (the billing stand-ins answer unpaid; a test's own call settles
     * an order this way): unpaid -> paid; a membership order extends the membership.
     */
    public synchronized boolean payOrder(int oId) {
        JSONObject o = find("orders", "oId", oId);
        if (o == null || o.getIntValue("oStatus") != OrderHandlers.UNPAID) {
            return false;
        }
        OrderHandlers.setStatus(o, OrderHandlers.PAID, "已在线支付");
        if (o.containsKey("vipMonths")) {
            MemberHandlers.extend(account(o.getIntValue("uid")), o.getIntValue("vipMonths"));
            o.put("oStatus", OrderHandlers.RECEIVED);
        }
        return true;
    }

    /** The PC site shows a login QR code: a new code that a signed-in user may confirm once. */
    public synchronized String issuePcLoginCode() {
        JSONObject q = new JSONObject(true);
        q.put("lqCode", "LQ" + randomHex(6));
        table("qrLogins").add(q);
        return q.getString("lqCode");
    }

    public synchronized JSONObject order(int oId) {
        return find("orders", "oId", oId);
    }

    public synchronized JSONObject accountCopy(String username) {
        JSONObject a = accountByLogin(username);
        return a == null ? null : (JSONObject) a.clone();
    }
}
