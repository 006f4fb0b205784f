/*
 * Part of the stand-in server for the app's backend (see StubServer): the clinic VIP membership,
 * the mine tab's counters and the app update check. The membership state comes from the account's
 * vipEndTime (none = 0 not opened, past = 2 expired, else 1 open); openVip makes an unpaid VIP
 * order that the cashier desk shows; only a paid VIP order (Model.payOrder, a completed online
 * payment) extends the membership.
 */
package com.sollavex.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MemberHandlers implements StubServer.Part {

    public void register(final StubServer server) {
        final Model model = server.getModel();

        server.route("/clinic/vip/getVipInfo", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                int state = vipState(a);
                JSONObject res = new JSONObject(true);
                res.put("clinicVipStatus", state);
                res.put("clinicVipState", state);
                res.put("expireDate", a.getString("vipEndTime") == null ? "" : a.getString("vipEndTime"));
                return res;
            }
        });

        server.route("/clinic/vip/getVipType", true, new StubServer.Handler() {
            public Object handle(Req req) {
                JSONArray out = new JSONArray();
                for (JSONObject t : model.rows("vipTypes")) {
                    JSONObject x = new JSONObject(true);
                    x.put("gid", String.valueOf(t.getIntValue("gid")));
                    x.put("vipType", t.getIntValue("vipType"));
                    x.put("displayText", t.getString("name"));
                    x.put("price", t.getDoubleValue("price"));
                    out.add(x);
                }
                return out;
            }
        });

        server.route("/clinic/vip/openVip", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject type = model.find("vipTypes", "gid", req.need("gid"));
                if (type == null) {
                    throw new ApiError("710001", "会员类型不存在");
                }
                int oId = model.newId();
                JSONObject o = new JSONObject(true);
                o.put("oId", oId);
                o.put("oSn", "VIP" + oId);
                o.put("uid", a.getIntValue("uid"));
                o.put("suId", 0);
                o.put("vipMonths", type.getIntValue("months"));
                o.put("oStatus", OrderHandlers.UNPAID);
                o.put("payStatus", 0);
                o.put("method", 1);
                o.put("oAddTime", System.currentTimeMillis());
                o.put("oTotalPrice", type.getDoubleValue("price"));
                o.put("items", new JSONArray());
                o.put("logs", new JSONArray());
                o.put("deleted", 0);
                OrderHandlers.log(o, "开通会员：" + type.getString("name"));
                model.table("orders").add(o);
                JSONObject res = new JSONObject(true);
                res.put("oid", String.valueOf(oId));
                res.put("osn", o.getString("oSn"));
                return res;
            }
        });

        server.route("/main/someNumber.json", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                int uid = req.uid();
                int[] n = new int[6];
                for (JSONObject o : model.where("orders", "uid", uid)) {
                    if (o.getIntValue("deleted") == 0 && !o.containsKey("vipMonths")) {
                        n[o.getIntValue("oStatus")]++;
                    }
                }
                int vouchers = 0;
                for (JSONObject v : model.where("vouchers", "uid", uid)) {
                    vouchers += v.getIntValue("status") == 1 ? 1 : 0;
                }
                JSONObject res = new JSONObject(true);
                res.put("waitPayCount", n[OrderHandlers.UNPAID]);
                res.put("waitSendCount", n[OrderHandlers.PAID]);
                res.put("waitAcceptCount", n[OrderHandlers.SHIPPED]);
                res.put("alreadyAcceptCount", n[OrderHandlers.RECEIVED]);
                // MineProcureMsgResult: voucher and point are {count}, leId is the site's {name, imgUrl, adPageCode, adPageParam}
                JSONObject voucher = new JSONObject(true);
                voucher.put("count", vouchers);
                res.put("voucher", voucher);
                JSONObject point = new JSONObject(true);
                point.put("count", 0);
                res.put("point", point);
                JSONObject site = model.find("sites", "siteId", req.account().getIntValue("siteId"));
                JSONObject leId = new JSONObject(true);
                leId.put("name", site == null ? "" : site.getString("siteName"));
                leId.put("imgUrl", "");
                leId.put("adPageCode", 0);
                leId.put("adPageParam", "");
                res.put("leId", leId);
                return res;
            }
        });

        server.route("/merchantStaff/staffCenter.do", true, new StubServer.Handler() {
            public Object handle(Req req) throws ApiError {
                JSONObject a = req.account();
                JSONObject res = new JSONObject(true);
                res.put("merchantStaffId", a.getIntValue("merchantStaffId"));
                res.put("merchantStaffName", a.getString("staffName"));
                res.put("nickName", a.getString("nickName"));
                res.put("sex", a.getString("sex") == null ? "-1" : a.getString("sex"));
                res.put("merchantStaffLevel", "");
                res.put("merchantStaffInter", "");
                res.put("merchantName", a.getString("merchantName"));
                res.put("roleName", a.getString("roleName"));
                return res;
            }
        });

        server.clinic("v2/app/app_versions/findByHasNewVersion", false, new StubServer.Handler() {
            public Object handle(Req req) {
                // the newest of the model's appVersions, when it is newer than the app's
                JSONObject newest = null;
                for (JSONObject v : model.rows("appVersions")) {
                    if (newest == null || v.getIntValue("versionCode") > newest.getIntValue("versionCode")) {
                        newest = v;
                    }
                }
                if (newest == null || !newerThanApp(newest.getString("versionName"), req.userAgent)) {
                    return null;
                }
                JSONObject out = (JSONObject) newest.clone();
                out.put("url", HomeHandlers.absolute(newest.getString("url")));
                return out;
            }
        });
    }

    /**
     * Whether version v is newer than the app's, which ends its User-Agent after a space
     * (ApiRequests.buildUserAgent): the parts compare from the left, a missing part counting 0.
     */
    static boolean newerThanApp(String v, String userAgent) {
        String ua = userAgent == null ? "" : userAgent;
        String[] mine = v.split("\\."), app = ua.substring(ua.lastIndexOf(' ') + 1).split("\\.");
        for (int i = 0; i < Math.max(mine.length, app.length); i++) {
            int c = Integer.compare(part(mine, i), part(app, i));
            if (c != 0) {
                return c > 0;
            }
        }
        return false;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    static int vipState(JSONObject a) {
        String end = a.getString("vipEndTime");
        if (end == null || end.length() == 0) {
            return 0;
        }
        return end.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 2 : 1;
    }

    /** A paid membership order extends the membership from today or from its current end. */
    static void extend(JSONObject a, int months) {
        Calendar c = Calendar.getInstance();
        String end = a.getString("vipEndTime");
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        if (vipState(a) == 1) {
            try {
                c.setTime(f.parse(end));
            } catch (java.text.ParseException e) {
                // keep today
            }
        }
        c.add(Calendar.MONTH, months);
        a.put("vipEndTime", f.format(c.getTime()));
    }
}
