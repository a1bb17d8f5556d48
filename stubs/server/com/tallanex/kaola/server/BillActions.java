package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Actions of bills, red packets and VIP. */
final class BillActions {
    private static final String VIP_RATE = "0.53%+3元";

    private BillActions() {
    }

    static void register(Backend b) {
        // the bills of one tab (field1: 1 card, 2 no card), newest first, one group per month
        b.on("myBillAction/myBillList", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            String type = r.str("field1") == null ? "1" : r.str("field1");
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject bill : owned(b, "bills", "mercId", merchant)) {
                if (type.equals(bill.has("billType") ? bill.get("billType").getAsString() : "1")) {
                    bills.add(bill);
                }
            }
            bills.sort(newest("tradeTime"));
            JsonObject answer = Backend.ok("查询成功");
            answer.add("map", byMonth(page(bills, r), bill -> bill.get("month").getAsString()));
            return answer;
        });
        b.on("myBillAction/myBillDetails", r -> {
            JsonObject bill = b.store.find("bills", "orderId", r.str("orderId"));
            if (bill == null) {
                return Backend.fail(1, "订单不存在");
            }
            JsonObject merchant = b.store.find("merchants", "mercId", bill.get("mercId").getAsString());
            JsonObject answer = Backend.ok("查询成功");
            for (Map.Entry<String, JsonElement> e : bill.entrySet()) {
                answer.add(e.getKey(), e.getValue());
            }
            orElse(answer, "payAmount", bill.get("tradeMoney").getAsString());
            orElse(answer, "tradeType", bill.get("tradeName").getAsString());
            orElse(answer, "tradeStatus", bill.get("tradeState").getAsString());
            orElse(answer, "statusCode", "2");
            orElse(answer, "mercName", merchant.get("shortName").getAsString());
            if (bill.has("sn") && !bill.has("url")) {
                answer.addProperty("url", b.baseUrl() + "kaola/salesSlip?orderId=" + r.str("orderId"));
            }
            return answer;
        });
        // BillDrawingActivity's retry of a failed withdrawal: the same amount, to the same card
        b.on("withdrawalsAction/withdrawalsAccountToMiaoshua", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            JsonObject bill = b.store.find("bills", "orderId", r.str("orderNumber"));
            if (bill == null || !bill.get("mercId").equals(merchant.get("mercId"))) {
                return Backend.fail(1, "订单不存在");
            }
            if (!"0".equals(str(bill, "withdrawalStatus"))) {
                return Backend.fail(2, "该订单不能重新提现");
            }
            if (new BigDecimal(r.str("amount")).compareTo(new BigDecimal(bill.get("tradeMoney").getAsString())) != 0) {
                return Backend.fail(3, "提现金额与订单金额不符");
            }
            bill.addProperty("withdrawalStatus", "1");
            bill.addProperty("statusCode", "2");
            bill.addProperty("tradeState", "提现成功");
            JsonObject answer = Backend.ok("提现成功");
            answer.addProperty("amount", bill.get("tradeMoney").getAsString());
            answer.addProperty("orderNumber", bill.get("orderId").getAsString());
            answer.addProperty("tradingHours", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            answer.addProperty("shortName", merchant.get("shortName").getAsString());
            return answer;
        });

        // red packets, one kind per tab: shared (shareMercId), received (activatingStatus), used (orderId)
        b.on("pmsMerchantAgentInfoAction/selectPmsMerchantAgentInfo", r -> packets(b, r, "shareMercId"));
        b.on("TAppRedPacketAction/selectTAppPacketFlow", r -> packets(b, r, "activatingStatus"));
        b.on("TPacketUseFlowAction/selectPacketUseFlow", r -> packets(b, r, "orderId"));

        // VIP state, income and invitations
        b.on("pmsVipTransInfoAction/earningsPort", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("mercId", merchant.get("mercId").getAsString());
            String start = str(merchant, "vipStart");
            if (start.isEmpty()) {
                answer.addProperty("vipStatus", "0");
                answer.addProperty("duration", "0");
                answer.addProperty("countDown", "0");
            } else {
                LocalDate today = LocalDate.now();
                LocalDate end = LocalDate.parse(merchant.get("vipEnd").getAsString());
                long left = Math.max(0, ChronoUnit.DAYS.between(today, end));
                answer.addProperty("vipStatus", left > 0 ? "2" : "3");
                answer.addProperty("duration",
                        String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(start), left > 0 ? today : end)));
                answer.addProperty("countDown", String.valueOf(left));
                answer.addProperty("renewTime", start);
            }
            answer.addProperty("mRate", "2".equals(answer.get("vipStatus").getAsString()) ? VIP_RATE
                    : str(b.store.object("withdrawal"), "superRate"));
            answer.addProperty("vipEarnings", yuan(income(b, merchant)));
            answer.addProperty("vipInvite", String.valueOf(owned(b, "vipInvitees", "inviter", merchant).size()));
            return answer;
        });
        // VIP paid from the no-card balance, checked with the login password
        b.on("pmsVipTransInfoAction/balanceRecharge", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            if (!merchant.get("password").getAsString().equalsIgnoreCase(r.str("passWord"))) {
                return Backend.fail(2, "登录密码错误");
            }
            BigDecimal balance = money(merchant, "wechatbalance");
            BigDecimal price = new BigDecimal(Bills.VIP_PRICE);
            if (balance.compareTo(price) < 0) {
                return Backend.fail(3, "余额不足");
            }
            merchant.addProperty("wechatbalance", yuan(balance.subtract(price)));
            JsonObject answer = Backend.ok("支付成功");
            answer.addProperty("orderNumber", Bills.buyVip(b.store, merchant, "余额支付").get("orderId").getAsString());
            return answer;
        });
        b.on("pmsVipTransInfoAction/myVictory", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            List<JsonObject> invitees = owned(b, "vipInvitees", "inviter", merchant);
            invitees.sort(newest("establishTime"));
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("vipNumber", String.valueOf(invitees.size()));
            JsonArray list = new JsonArray();
            for (JsonObject invitee : page(invitees, r)) {
                list.add(invitee);
            }
            answer.add("list", list);
            return answer;
        });
        // what VIP income can be withdrawn, and to which card
        b.on("pmsVipTransInfoAction/deposit", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("bankCard", bankCard(b, merchant));
            answer.addProperty("balance", yuan(income(b, merchant)));
            return answer;
        });
        b.on("pmsVipTransInfoAction/applyDeposit", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            if (!merchant.get("password").getAsString().equalsIgnoreCase(r.str("passWord"))) {
                return Backend.fail(2, "登录密码错误");
            }
            BigDecimal amount = new BigDecimal(r.str("balance"));
            if (amount.compareTo(income(b, merchant)) > 0) {
                return Backend.fail(3, "提现金额超过可提现收益");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            JsonObject deposit = new JsonObject();
            deposit.addProperty("mercId", merchant.get("mercId").getAsString());
            deposit.addProperty("mobilephone", merchant.get("creationName").getAsString());
            deposit.addProperty("openTime", now);
            deposit.addProperty("balance", yuan(amount));
            b.store.list("vipDeposits").add(deposit);
            JsonObject details = new JsonObject();
            details.addProperty("billType", "2");
            details.addProperty("tradeType", "VIP收益提现");
            details.addProperty("paymentType", "VIP收益");
            details.addProperty("bankName", bankCard(b, merchant));
            JsonObject bill = Bills.record(b.store, merchant.get("mercId").getAsString(), "0502", "VIP收益提现",
                    yuan(amount), details);
            JsonObject answer = Backend.ok("提现申请成功");
            answer.addProperty("orderNumber", bill.get("orderId").getAsString());
            return answer;
        });
        // the income (type 1: invitees who opened VIP) or the withdrawals (type 2), by month
        b.on("pmsVipTransInfoAction/transactionDetail", r -> {
            JsonObject merchant = merchant(b, r);
            if (merchant == null) {
                return expired();
            }
            List<JsonObject> rows = new ArrayList<>();
            if ("2".equals(r.str("type"))) {
                rows.addAll(owned(b, "vipDeposits", "mercId", merchant));
            } else {
                for (JsonObject invitee : owned(b, "vipInvitees", "inviter", merchant)) {
                    if (!str(invitee, "openTime").isEmpty()) {
                        JsonObject row = new JsonObject();
                        row.add("mobilephone", invitee.get("mobilephone"));
                        row.add("openTime", invitee.get("openTime"));
                        row.add("balance", invitee.get("earnings"));
                        rows.add(row);
                    }
                }
            }
            rows.sort(newest("openTime"));
            JsonObject answer = Backend.ok("查询成功");
            answer.add("map", byMonth(page(rows, r), row -> row.get("openTime").getAsString().substring(0, 7)));
            return answer;
        });

        // the message centre: the platform's notices
        b.on("pmsAppNoticeAction/selectNoticeList", r -> {
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", b.store.list("notices"));
            return answer;
        });
    }

    /** The merchant of a request: the mercId it sends, else the session's (the bill and red packet lists send no id). */
    private static JsonObject merchant(Backend b, Backend.Request r) {
        String mercId = r.str("mercId");
        if (mercId != null && !mercId.isEmpty()) {
            return b.store.find("merchants", "mercId", mercId);
        }
        JsonObject session = b.store.object("session");
        return !session.has("creationName") || session.get("closed").getAsBoolean() ? null
                : b.store.find("merchants", "creationName", session.get("creationName").getAsString());
    }

    private static JsonObject expired() {
        return Backend.fail(13, "登录已失效，请重新登录");
    }

    private static List<JsonObject> owned(Backend b, String key, String field, JsonObject merchant) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.store.list(key)) {
            if (merchant.get("mercId").getAsString().equals(str(e.getAsJsonObject(), field))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject packets(Backend b, Backend.Request r, String kind) {
        JsonObject merchant = merchant(b, r);
        if (merchant == null) {
            return expired();
        }
        List<JsonObject> packets = new ArrayList<>();
        for (JsonObject packet : owned(b, "redPackets", "mercId", merchant)) {
            if (packet.has(kind)) {
                packets.add(packet);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject packet : page(packets, r)) {
            list.add(packet);
        }
        JsonObject answer = Backend.ok("查询成功");
        answer.add("list", list);
        return answer;
    }

    /** VIP income not yet withdrawn: what the invitees who opened VIP earned, less the withdrawals. */
    private static BigDecimal income(Backend b, JsonObject merchant) {
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject invitee : owned(b, "vipInvitees", "inviter", merchant)) {
            income = income.add(money(invitee, "earnings"));
        }
        for (JsonObject deposit : owned(b, "vipDeposits", "mercId", merchant)) {
            income = income.subtract(money(deposit, "balance"));
        }
        return income;
    }

    /** The settlement card, e.g. "中国工商银行(7894)". */
    private static String bankCard(Backend b, JsonObject merchant) {
        List<JsonObject> cards = owned(b, "settlementCards", "mercId", merchant);
        if (cards.isEmpty()) {
            return "";
        }
        String number = cards.get(0).get("clrMerc").getAsString();
        return str(cards.get(0), "bankName") + "(" + number.substring(number.length() - 4) + ")";
    }

    private static <T> List<T> page(List<T> rows, Backend.Request r) {
        int size = r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : 10;
        int from = (r.json.has("pageNum") ? r.json.get("pageNum").getAsInt() - 1 : 0) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** Rows (already in order) as the bill screens' groups: [{month, list: [rows]}]. */
    private static JsonArray byMonth(List<JsonObject> rows, Function<JsonObject, String> month) {
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonObject row : rows) {
            String m = month.apply(row);
            if (group == null || !group.get("month").getAsString().equals(m)) {
                group = new JsonObject();
                group.addProperty("month", m);
                group.add("list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").add(row);
        }
        return groups;
    }

    private static Comparator<JsonObject> newest(String field) {
        return Comparator.comparing((JsonObject o) -> str(o, field)).reversed();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static void orElse(JsonObject o, String key, String value) {
        if (str(o, key).isEmpty()) {
            o.addProperty(key, value);
        }
    }

    private static BigDecimal money(JsonObject o, String key) {
        return str(o, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o, key));
    }

    private static String yuan(BigDecimal money) {
        return money.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
