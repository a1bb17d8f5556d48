package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Actions of account, quick, transfer and QR payments, recharges. Balances are the
 * merchant's fields balance (account) and wechatbalance (no-card and QR receipts); limits.singleMax
 * (data/pos.json) caps one payment; every payment records a bill (Bills) for the logged-in merchant,
 * the merchant who logged in last (store "session", see MerchantActions).
 */
final class PayActions {
    private PayActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // the legal person NoCardPayActivity fills in: the authenticated merchant's ID number and name
        b.on("commonAction/legalPersonInformationAction", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            if (!"60".equals(text(m, "mercSts"))) {
                return Backend.fail(1, "请先完成实名认证");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("crpIdNo", text(m, "crpIdNo"));
            answer.addProperty("crpNm", text(m, "shortName"));
            return answer;
        });
        b.on("personalPaymentAction/searchPayeeInformation", r -> {
            JsonObject payee = s.find("merchants", "creationName", r.str("mobilePhone"));
            if (payee == null || !"60".equals(text(payee, "mercSts"))) {
                return Backend.fail(1, "收款人不存在");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("shortName", text(payee, "shortName"));
            answer.addProperty("merchantName", text(payee, "mercName"));
            return answer;
        });

        // phone recharge: the number's province and carrier, then their products
        b.on("prepaidphoneAction/themRoughlyQuery", r -> {
            JsonObject segment = null;
            for (JsonElement e : s.list("phoneSegments")) {
                if (r.str("mobilePhone").startsWith(text(e.getAsJsonObject(), "prefix"))) {
                    segment = e.getAsJsonObject();
                }
            }
            if (segment == null) {
                return Backend.fail(1, "暂不支持该号码充值");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("provincename", text(segment, "provincename"));
            answer.addProperty("isptype", text(segment, "isptype"));
            return answer;
        });
        b.on("prepaidphoneAction/phoneMoneyQuery", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("phoneProducts")) {
                JsonObject p = e.getAsJsonObject();
                if (text(p, "prodisptype").equals(r.str("prodisptype")) && text(p, "prodprovince").equals(r.str("prodprovince"))) {
                    list.add(p);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", list);
            return answer;
        });

        // payments from the account balance (PayByAccountActivity)
        b.on("creditCardPaymentsAction/payCreditCardAccount", r -> {
            JsonObject m = MerchantActions.current(b);
            BigDecimal amount = amount(r.str("payAmount"));
            JsonObject refused = refuse(s, m, amount, "balance", r.str("payPassword"), r.str("messageAuthenticationCode"), true);
            if (refused != null) {
                return refused;
            }
            JsonObject card = creditCard(s, m, r.str("creditCardNumber"));
            if (card == null) {
                return Backend.fail(5, "信用卡不存在");
            }
            add(m, "balance", amount.negate());
            JsonObject bill = Bills.record(s, text(m, "mercId"), "1", "信用卡还款", yuan(amount), repayment(card, "账户余额"));
            JsonObject answer = paid(bill);
            answer.addProperty("merchatName", text(card, "bankname"));
            answer.addProperty("payAmount", yuan(amount));
            answer.addProperty("cardNo", r.str("creditCardNumber"));
            return answer;
        });
        b.on("prepaidphoneAction/payPhoneAccount", r -> {
            JsonObject m = MerchantActions.current(b);
            JsonObject product = phoneProduct(s, r);
            BigDecimal amount = amount(r.str("payamount"));
            JsonObject refused = refuse(s, m, amount, "balance", r.str("payPassword"), null, false);
            if (refused != null) {
                return refused;
            }
            if (product == null) {
                return Backend.fail(5, "充值产品不存在");
            }
            add(m, "balance", amount.negate());
            JsonObject answer = paid(Bills.record(s, text(m, "mercId"), "2", "手机充值", yuan(amount),
                    phoneRecharge(product, r, "账户余额")));
            answer.addProperty("mobilePhone", r.str("mobilePhone"));
            answer.addProperty("amount", text(product, "prodcontent"));
            return answer;
        });
        b.on("refuelingCardPrepaidPhoneAction/comeOnPaymentCardAccount", r -> {
            JsonObject m = MerchantActions.current(b);
            BigDecimal amount = amount(r.str("payAmount"));
            JsonObject refused = refuse(s, m, amount, "balance", r.str("payPassword"), r.str("messageAuthenticationCode"), true);
            if (refused != null) {
                return refused;
            }
            String company = gasCompany(s, r.str("comeOnKaka"));
            if (company == null) {
                return Backend.fail(5, "不支持该加油卡");
            }
            add(m, "balance", amount.negate());
            JsonObject answer = paid(Bills.record(s, text(m, "mercId"), "3", "加油卡充值", yuan(amount),
                    fuelCard(company, r.str("comeOnKaka"), "账户余额")));
            answer.addProperty("payAmount", yuan(amount));
            answer.addProperty("merchatName", company);
            return answer;
        });
        b.on("personalPaymentAction/accountToPay", r -> {
            JsonObject m = MerchantActions.current(b);
            BigDecimal amount = amount(r.str("amount"));
            JsonObject refused = refuse(s, m, amount, "balance", r.str("payPassword"), r.str("messageAuthenticationCode"), true);
            if (refused != null) {
                return refused;
            }
            JsonObject order = order(s, r.str("orderId"), amount);
            if (order == null) {
                return Backend.fail(5, "订单不存在或已支付");
            }
            JsonObject payee = s.find("merchants", "mercId", text(order, "mercId"));
            add(m, "balance", amount.negate());
            add(payee, "balance", amount);
            JsonObject answer = paid(personPay(s, m, order, payee, amount, r.str("reason"), null));
            answer.addProperty("amount", yuan(amount));
            answer.addProperty("shortName", text(payee, "shortName"));
            return answer;
        });
        b.on("withdrawalsAction/withdrawalsAccountToPay", r -> {
            JsonObject m = MerchantActions.current(b);
            BigDecimal amount = amount(r.str("ammount"));
            boolean large = amount != null && amount.compareTo(new BigDecimal("5000")) >= 0;
            JsonObject refused = refuse(s, m, amount, "balance", r.str("payPassword"), r.str("messageAuthenticationCode"), large);
            return refused != null ? refused : withdraw(s, m, amount, "balance", "draw_money", "1");
        });
        b.on("drawMoneyAction/wechatDreawmoney", r -> {
            JsonObject m = MerchantActions.current(b);
            JsonObject refused = refuse(s, m, amount(r.str("balance")), "wechatbalance", md5(r.str("password")), null, false);
            return refused != null ? refused : withdraw(s, m, amount(r.str("balance")), "wechatbalance", "no_card_draw", "2");
        });

        // no-card payment: the first call (no code) sends the code to the card's phone, the second pays
        b.on("personalPaymentAction/slotNoCardTopayUpdate", r -> {
            JsonObject m = MerchantActions.current(b);
            JsonObject card = r.json.getAsJsonObject("dto");
            BigDecimal amount = amount(r.str("amount"));
            if (m == null) {
                return MerchantActions.expired();
            }
            if (text(card, "ficationCode").isEmpty()) {
                if (amount == null) {
                    return Backend.fail(1, "金额格式不正确");
                }
                if (amount.compareTo(limit(s)) > 0) {
                    return Backend.fail(1, "单笔金额不能超过" + limit(s).toPlainString() + "元");
                }
                if (!text(card, "cvv2").matches("\\d{3}") || !text(card, "cardValid").matches("\\d{4}")
                        || !text(card, "phoneNumber").matches("1\\d{10}")) {
                    return Backend.fail(1, "卡信息有误");
                }
                JsonObject pending = new JsonObject();
                pending.addProperty("orderNumber", s.nextId());
                pending.addProperty("reference", s.nextId());
                pending.addProperty("amount", yuan(amount));
                pending.addProperty("phoneNumber", text(card, "phoneNumber"));
                s.list("noCardPays").add(pending);
                s.sendSms(text(card, "phoneNumber"));
                JsonObject answer = Backend.fail(42, "验证码已发送");
                answer.addProperty("orderNumber", text(pending, "orderNumber"));
                answer.addProperty("reference", text(pending, "reference"));
                return answer;
            }
            JsonObject pending = s.find("noCardPays", "orderNumber", text(card, "orderNumber"));
            if (pending == null || !text(pending, "reference").equals(text(card, "reference"))
                    || !text(pending, "amount").equals(yuan(amount))) {
                return Backend.fail(5, "交易不存在，请重新获取验证码");
            }
            if (!s.checkSms(text(pending, "phoneNumber"), text(card, "ficationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            JsonObject order = r.str("orderId") == null ? null : order(s, r.str("orderId"), amount);
            if (r.str("orderId") != null && order == null) {
                return Backend.fail(5, "订单不存在或已支付");
            }
            s.list("noCardPays").remove(pending);
            JsonObject payee = order == null ? m : s.find("merchants", "mercId", text(order, "mercId"));
            add(payee, "wechatbalance", amount);
            String cardNo = text(card, "cardNo");
            JsonObject bill = personPay(s, m, order, payee, amount, r.str("reason"),
                    cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4));
            JsonObject answer = paid(bill);
            answer.addProperty("payAmount", yuan(amount));
            answer.addProperty("merchatName", text(payee, "shortName"));
            return answer;
        });

        // QR receipts (ScanPayActivity): an order with its QR code; the payer's wallet pays it at codeUrl
        b.on("quickpay/pay/wechatOrder/unifineOrder", r -> {
            JsonObject m = s.find("merchants", "creationName", r.str("creationName"));
            BigDecimal amount = amount(r.str("payAmount"));
            if (m == null) {
                return MerchantActions.expired();
            }
            if (amount == null || amount.compareTo(limit(s)) > 0) {
                return Backend.fail(1, "金额格式不正确或超过限额");
            }
            JsonObject order = new JsonObject();
            order.addProperty("orderNum", s.nextId());
            order.addProperty("mercId", text(m, "mercId"));
            order.addProperty("payAmount", yuan(amount));
            for (String key : new String[]{"payType", "businessCode", "clearType", "rate", "flag"}) {
                order.addProperty(key, r.str(key));
            }
            order.addProperty("codeUrl", b.baseUrl() + "kaola/quickpay/pay/wechatOrder/payOrder?orderNum="
                    + text(order, "orderNum"));
            order.addProperty("paid", false);
            s.list("scanOrders").add(order);
            JsonObject result = new JsonObject();
            result.addProperty("codeUrl", text(order, "codeUrl"));
            result.addProperty("orderNum", text(order, "orderNum"));
            JsonObject answer = Backend.ok("下单成功");
            answer.addProperty("responseCode", 0);
            answer.add("result", result);
            return answer;
        });
        b.on("quickpay/pay/wechatOrder/payOrder", r -> {
            JsonObject order = s.find("scanOrders", "orderNum", r.fields.get("orderNum"));
            if (order == null || order.get("paid").getAsBoolean()) {
                return Backend.fail(1, "订单不存在或已支付");
            }
            order.addProperty("paid", true);
            if (order.has("posApply")) {
                return Backend.ok("支付成功");
            }
            JsonObject m = s.find("merchants", "mercId", text(order, "mercId"));
            String wallet = "2".equals(text(order, "payType")) ? "支付宝" : "微信";
            if (!text(order, "flag").isEmpty()) {
                Bills.buyVip(s, m, wallet + "支付");
                return Backend.ok("支付成功");
            }
            BigDecimal amount = new BigDecimal(text(order, "payAmount"));
            add(m, "wechatbalance", amount);
            JsonObject details = new JsonObject();
            details.addProperty("billType", "2");
            details.addProperty("paymentType", wallet + "扫码");
            details.addProperty("rate", text(order, "rate"));
            details.addProperty("clearType", text(order, "clearType"));
            Bills.record(s, text(m, "mercId"), text(order, "businessCode"), wallet + "收款", yuan(amount), details);
            return Backend.ok("支付成功");
        });
        b.on("quickpay/pay/wechatOrder/queryUnifineOrder", r -> {
            JsonObject order = s.find("scanOrders", "orderNum", r.str("orderNum"));
            JsonObject m = s.find("merchants", "creationName", r.str("creationName"));
            if (order == null || m == null || !text(order, "mercId").equals(text(m, "mercId"))) {
                return Backend.fail(1, "订单不存在");
            }
            boolean paid = order.get("paid").getAsBoolean();
            JsonObject answer = Backend.ok(paid ? "支付成功" : "等待付款");
            answer.addProperty("responseCode", paid ? 0 : 1);
            return answer;
        });
    }

    /** Why a payment from the balance `key` cannot be made, or null; the SMS code goes to the merchant's phone. */
    private static JsonObject refuse(Store s, JsonObject m, BigDecimal amount, String key, String password, String code,
            boolean codeNeeded) {
        if (m == null) {
            return MerchantActions.expired();
        }
        if (amount == null) {
            return Backend.fail(1, "金额格式不正确");
        }
        if (amount.compareTo(limit(s)) > 0) {
            return Backend.fail(1, "单笔金额不能超过" + limit(s).toPlainString() + "元");
        }
        if (!text(m, "password").equalsIgnoreCase(password)) {
            return Backend.fail(2, "支付密码错误");
        }
        if (codeNeeded && !s.checkSms(text(m, "creationName"), code)) {
            return Backend.fail(3, "验证码错误");
        }
        if (amount.compareTo(money(m, key)) > 0) {
            return Backend.fail(4, "余额不足");
        }
        return null;
    }

    /** A withdrawal of `key` to the merchant's settlement card, within the card rules' single amount. */
    private static JsonObject withdraw(Store s, JsonObject m, BigDecimal amount, String key, String code, String billType) {
        JsonObject card = s.find("settlementCards", "mercId", text(m, "mercId"));
        if (card == null) {
            return Backend.fail(5, "请先绑定结算卡");
        }
        if (amount.compareTo(new BigDecimal(text(s.object("withdrawal"), "money"))) > 0) {
            return Backend.fail(1, "单笔提现金额不能超过" + text(s.object("withdrawal"), "money") + "元");
        }
        add(m, key, amount.negate());
        String cardNo = text(card, "clrMerc");
        JsonObject details = new JsonObject();
        details.addProperty("billType", billType);
        details.addProperty("bankName", text(card, "bankName"));
        details.addProperty("bankCardName", text(card, "settlementName"));
        details.addProperty("shortBankCardNumber", cardNo.substring(cardNo.length() - 4));
        details.addProperty("paymentType", "提现到结算卡");
        details.addProperty("withdrawalStatus", "1");
        JsonObject answer = paid(Bills.record(s, text(m, "mercId"), code, "提现", yuan(amount), details));
        answer.addProperty("amount", yuan(amount));
        answer.addProperty("shortName", text(m, "shortName"));
        return answer;
    }

    /** The merchant's credit card of that number, or null. */
    static JsonObject creditCard(Store s, JsonObject m, String number) {
        for (JsonElement e : s.list("creditCards")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "mercId").equals(text(m, "mercId")) && text(c, "bankcardnumber").equals(number)) {
                return c;
            }
        }
        return null;
    }

    /** What a credit card repayment's bill records (getTransNumberOfAvailable counts them by shortBankCardNumber). */
    static JsonObject repayment(JsonObject card, String paymentType) {
        JsonObject details = new JsonObject();
        details.addProperty("bankCardName", text(card, "cardholdername"));
        details.addProperty("bankName", text(card, "bankname"));
        details.addProperty("shortBankCardNumber", text(card, "shortbankcardnumber"));
        details.addProperty("paymentType", paymentType);
        return details;
    }

    /** The phone product the request names (prodId), at its price (payamount) and face value (amount), or null. */
    static JsonObject phoneProduct(Store s, Backend.Request r) {
        JsonObject product = s.find("phoneProducts", "prodid", r.str("prodId"));
        BigDecimal price = amount(r.str("payamount"));
        if (product == null || price == null || price.compareTo(new BigDecimal(text(product, "prodprice"))) != 0
                || !text(product, "prodcontent").equals(r.str("amount"))) {
            return null;
        }
        return product;
    }

    static JsonObject phoneRecharge(JsonObject product, Backend.Request r, String paymentType) {
        JsonObject details = new JsonObject();
        details.addProperty("amount", text(product, "prodcontent"));
        details.addProperty("phoneNumberType", r.str("phoneNumberType"));
        details.addProperty("prepaidPhoneNumber", r.str("mobilePhone"));
        details.addProperty("paymentType", paymentType);
        return details;
    }

    /** The company of a fuel card (by its number's prefix), or null. */
    static String gasCompany(Store s, String card) {
        String company = null;
        for (JsonElement e : s.list("gasCompanies")) {
            if (String.valueOf(card).startsWith(text(e.getAsJsonObject(), "prefix"))) {
                company = text(e.getAsJsonObject(), "name");
            }
        }
        return company;
    }

    static JsonObject fuelCard(String company, String card, String paymentType) {
        JsonObject details = new JsonObject();
        details.addProperty("prepaidComeOnCardCompany", company);
        details.addProperty("comeOnKaka", card);
        details.addProperty("paymentType", paymentType);
        return details;
    }

    /** The unpaid shop order of that id and amount, or null. */
    static JsonObject order(Store s, String orderId, BigDecimal amount) {
        JsonObject order = s.find("orders", "orderId", orderId);
        if (order == null || order.get("status").getAsInt() != 1
                || new BigDecimal(text(order, "factAmount")).compareTo(amount) != 0) {
            return null;
        }
        return order;
    }

    /** The bill of a payment to payee (and the shop order it pays, now done); cardNo null: paid from the balance. */
    private static JsonObject personPay(Store s, JsonObject m, JsonObject order, JsonObject payee, BigDecimal amount,
            String reason, String cardNo) {
        if (order != null) {
            order.addProperty("status", 2);
        }
        JsonObject details = new JsonObject();
        details.addProperty("billType", cardNo == null ? "1" : "2");
        details.addProperty("payeeName", text(payee, "shortName"));
        details.addProperty("reasonOfPayment", reason);
        details.addProperty("cardNo", cardNo == null ? "" : cardNo);
        details.addProperty("paymentType", cardNo == null ? "账户余额" : "无卡支付");
        return Bills.record(s, text(m, "mercId"), "4", "个人支付", yuan(amount), details);
    }

    /** The success answer of a payment: its bill's order number and time. */
    private static JsonObject paid(JsonObject bill) {
        JsonObject answer = Backend.ok("交易成功");
        answer.addProperty("orderNumber", text(bill, "orderId"));
        answer.addProperty("tradingHours", text(bill, "tradeTime"));
        return answer;
    }

    private static BigDecimal limit(Store s) {
        return new BigDecimal(text(s.object("limits"), "singleMax"));
    }

    /** A positive amount in yuan with at most two decimals, or null. */
    static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal money(JsonObject o, String key) {
        return text(o, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(text(o, key));
    }

    static void add(JsonObject o, String key, BigDecimal delta) {
        o.addProperty(key, yuan(money(o, key).add(delta)));
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2).toPlainString();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }
}
