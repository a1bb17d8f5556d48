package com.tallanex.kaola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Actions of POS terminals, business applications and loans. data/terminal.json: the
 * price of a terminal (paid by the QR order of PayActions' unifineOrder) and the merchant model a
 * merchant gets when it binds its first terminal. The session's merchant (MerchantActions.current)
 * applies and binds; its applications are kept in posApplies, businessApplies and loanOrders.
 */
final class TerminalActions {
    private static final String[] BUSINESS_FIELDS = {"amount", "cycle", "housingcity", "residentialfloor",
            "highesteducation", "email", "unitname", "unitphone", "unitcity", "unitfloor", "position", "monthlyincome",
            "immediatefamilyname", "immediatefamilyphone", "cardholdername", "creditcardnumber", "creditcardaccount",
            "debitcardnumber", "debitcardaccount"};

    private TerminalActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // a terminal ordered with the QR order of its price
        b.on("pmsPosApplyAction/applyPos", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject order = order(b, m, r.str("orderNum"));
            if (order == null) {
                return Backend.fail(1, "订单不存在");
            }
            for (String key : new String[]{"merchantName", "phoneNum", "address"}) {
                if (text(r.json, key).isEmpty()) {
                    return Backend.fail(2, "请填写完整的收货信息");
                }
            }
            JsonObject apply = new JsonObject();
            apply.add("mercId", m.get("mercId"));
            for (String key : new String[]{"merchantName", "phoneNum", "address", "agentNumber", "orderNum"}) {
                apply.addProperty(key, text(r.json, key));
            }
            apply.addProperty("applyTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("posApplies").add(apply);
            order.addProperty("posApply", true);
            return Backend.ok("申请已提交，请扫码支付");
        });
        // an unpaid application paid with a new QR order
        b.on("pmsPosApplyAction/updateApplyInfo", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject order = order(b, m, r.str("orderNum"));
            JsonObject apply = s.find("posApplies", "mercId", text(m, "mercId"));
            if (order == null || apply == null) {
                return Backend.fail(1, "没有待支付的机具申请");
            }
            apply.addProperty("orderNum", text(order, "orderNum"));
            order.addProperty("posApply", true);
            return Backend.ok("订单已更新，请扫码支付");
        });
        b.on("PmsPosInfoAction/mercModel", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject t = s.find("terminals", "sn", r.str("sn"));
            if (t == null) {
                return Backend.fail(1, "机具不存在，请核对SN号");
            }
            if (!text(t, "mercId").isEmpty()) {
                return Backend.fail(2, "该机具已被绑定");
            }
            t.add("mercId", m.get("mercId"));
            t.addProperty("startusedate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            if (text(m, "mercModel").isEmpty()) {
                m.add("mercModel", s.data.get("posMercModel"));
            }
            m.addProperty("merchantPos", "已绑定");
            JsonObject answer = Backend.ok("绑定成功");
            answer.add("mercModel", m.get("mercModel"));
            return answer;
        });
        b.on("forYouAlsoAction/addAlsoForYouToApplyFor", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject apply = new JsonObject();
            apply.add("mercId", m.get("mercId"));
            for (String key : BUSINESS_FIELDS) {
                if (text(r.json, key).isEmpty()) {
                    return Backend.fail(1, "请填写完整的申请信息");
                }
                apply.addProperty(key, text(r.json, key));
            }
            apply.addProperty("status", "审核中");
            s.list("businessApplies").add(apply);
            JsonObject answer = Backend.ok("申请已提交");
            answer.addProperty("creditcardnumber", mask(text(apply, "creditcardnumber")));
            answer.addProperty("debitcardnumber", mask(text(apply, "debitcardnumber")));
            return answer;
        });
        // loanType: A house, B car, C life insurance, each with its own fields
        b.on("loan/loanOrder", r -> {
            if (s.find("merchants", "mercId", r.str("mercId")) == null) {
                return MerchantActions.expired();
            }
            String type = text(r.json, "loanType");
            String[] fields = type.startsWith("A") ? new String[]{"estateProperty", "estateArea", "estatePrice", "monthPayment"}
                    : type.startsWith("B") ? new String[]{"carType", "carPay", "carNum"}
                    : type.startsWith("C") ? new String[]{"insuranceCompany", "yearPayment"} : null;
            if (fields == null) {
                return Backend.fail(1, "贷款类型有误");
            }
            JsonObject loan = new JsonObject();
            for (String key : new String[]{"mercId", "mercName", "idCard", "phoneNumber", "province", "city", "loanType"}) {
                loan.addProperty(key, text(r.json, key));
            }
            for (String key : fields) {
                if (text(r.json, key).isEmpty()) {
                    return Backend.fail(2, "请填写完整的贷款信息");
                }
                loan.addProperty(key, text(r.json, key));
            }
            loan.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("loanOrders").add(loan);
            return Backend.ok("贷款申请已提交，客服将尽快与您联系");
        });
    }

    /**
     * posBinding of searchMerchantPosInfo: "1" terminals bound, "0" none and no application, "2" applied
     * but its order unpaid, "3" paid (waiting for shipment).
     */
    static String posBinding(Store s, JsonObject m, boolean bound) {
        JsonObject apply = s.find("posApplies", "mercId", text(m, "mercId"));
        if (bound) {
            return "1";
        }
        if (apply == null) {
            return "0";
        }
        JsonObject order = s.find("scanOrders", "orderNum", text(apply, "orderNum"));
        return order != null && order.get("paid").getAsBoolean() ? "3" : "2";
    }

    /** The merchant's unpaid QR order of the terminal's price, or null. */
    private static JsonObject order(Backend b, JsonObject m, String orderNum) {
        JsonObject order = orderNum == null ? null : b.store.find("scanOrders", "orderNum", orderNum);
        if (order == null || !text(order, "mercId").equals(text(m, "mercId")) || order.get("paid").getAsBoolean()
                || !text(order, "payAmount").equals(b.store.data.get("posPrice").getAsString())) {
            return null;
        }
        return order;
    }

    private static String mask(String cardNo) {
        return cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
