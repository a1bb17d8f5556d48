package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Actions of settlement and credit cards. Cards are kept per merchant (mercId) in
 * settlementCards, creditCards (repayment cards) and quickCards; cardRegister stands for the card
 * schemes' records (holder ID, reserved phone) that the credit card checks compare with.
 */
final class CardActions {
    private static final int REPAYMENTS_PER_MONTH = 3;

    private CardActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.on("payCmmtufitAction/searchBankList", r -> {
            JsonArray banks = new JsonArray();
            for (JsonElement e : s.list("banks")) {
                String name = r.str("bankName");
                if (name == null || e.getAsJsonObject().get("bankname").getAsString().contains(name)) {
                    banks.add(e);
                }
            }
            return list(banks, "1", r.str("pageSize"));
        });

        // settlement cards
        b.on("pmsMerchantBindingcardInfoAction/bindingCardList", r -> {
            JsonObject m = MerchantActions.current(b);
            return m == null ? MerchantActions.expired()
                    : list(mine(s, "settlementCards", m), r.str("pageNum"), r.str("pageSize"));
        });
        b.on("lklMerchantBusinessAction/updateBankCard", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            String cardNo = r.str("clrmerc");
            if (!luhn(cardNo, 15, 19)) {
                return Backend.fail(1, "银行卡号有误");
            }
            if (s.find("banks", "bankname", r.str("bankname")) == null) {
                return Backend.fail(2, "不支持该银行");
            }
            if (!m.get("shortName").getAsString().equals(r.str("settlenentname"))) {
                return Backend.fail(3, "结算人须为商户本人");
            }
            JsonArray cards = s.list("settlementCards");
            for (JsonElement e : mine(s, "settlementCards", m)) {
                cards.remove(e);
            }
            JsonObject card = new JsonObject();
            card.addProperty("mercId", mercId(m));
            card.addProperty("clrMerc", cardNo);
            card.addProperty("bankName", r.str("bankname"));
            card.addProperty("settlementName", r.str("settlenentname"));
            cards.add(card);
            m.addProperty("bankCardNumber", cardNo);
            return Backend.ok("结算卡已更换为" + r.str("bankname") + "尾号" + cardNo.substring(cardNo.length() - 4));
        });
        b.on("pmsMerchantBindingcardInfoAction/deleteBindingCard", r -> {
            JsonObject m = MerchantActions.current(b);
            return m == null ? MerchantActions.expired()
                    : remove(s, "settlementCards", m, "clrMerc", r.str("bankCardNumber"));
        });
        // the withdrawal form: the settlement card, limits, rates, today's withdrawals left
        b.on("withdrawalsAction/searchWithdrawalsToAccountTimeInfo1", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonArray cards = mine(s, "settlementCards", m);
            if (cards.size() == 0) {
                return Backend.fail(4, "请先绑定结算卡");
            }
            JsonObject card = cards.get(0).getAsJsonObject();
            JsonObject rule = s.object("withdrawal");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int done = 0;
            for (JsonElement e : mine(s, "bills", m)) {
                JsonObject bill = e.getAsJsonObject();
                if (text(bill, "tradeCode").equals(r.str("business_code"))
                        && text(bill, "tradeTime").startsWith(today)) {
                    done++;
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("money", rule.get("money").getAsString());
            String balance = "no_card_draw".equals(r.str("business_code")) ? "wechatbalance" : "balance";
            answer.addProperty("maxMoney", amount(m, balance));
            answer.addProperty("bankName", card.get("bankName").getAsString());
            answer.addProperty("bankCardNumber", card.get("clrMerc").getAsString());
            answer.addProperty("shortName", card.get("settlementName").getAsString());
            answer.addProperty("rate", rule.get("rate").getAsString());
            answer.addProperty("superRate", rule.get("superRate").getAsString());
            answer.addProperty("number", String.valueOf(Math.max(0, rule.get("timesPerDay").getAsInt() - done)));
            answer.addProperty("packetMoney", amount(m, "packetMoney"));
            return answer;
        });

        // credit cards to repay
        b.on("pmsTransHistoryRecordAction/transHistoryRecordList", r -> {
            JsonObject m = MerchantActions.current(b);
            return m == null ? MerchantActions.expired()
                    : list(mine(s, "creditCards", m), r.str("pageNum"), r.str("pageSize"));
        });
        b.on("creditCardPaymentsAction/addCreditCard", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            String cardNo = r.str("bankCardNumber");
            if (!luhn(cardNo, 13, 16)) {
                return Backend.fail(1, "信用卡号有误");
            }
            for (JsonElement e : mine(s, "creditCards", m)) {
                if (e.getAsJsonObject().get("bankcardnumber").getAsString().equals(cardNo)) {
                    return Backend.fail(5, "该信用卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("mercId", mercId(m));
            card.addProperty("bankcardnumber", cardNo);
            card.addProperty("shortbankcardnumber", cardNo.substring(cardNo.length() - 4));
            card.addProperty("bankid", r.str("bankId"));
            card.addProperty("bankname", r.str("bankName"));
            card.addProperty("cardholdername", r.str("cardHolderName"));
            card.addProperty("provinceid", r.str("provinceId"));
            card.addProperty("cityid", r.str("cityId"));
            s.list("creditCards").add(card);
            JsonObject answer = Backend.ok("添加成功");
            answer.addProperty("cardHolderName", r.str("cardHolderName"));
            return answer;
        });
        b.on("creditCardPaymentsAction/deleteCreditCard", r -> {
            JsonObject m = MerchantActions.current(b);
            return m == null ? MerchantActions.expired()
                    : remove(s, "creditCards", m, "bankcardnumber", r.str("bankCardNumber"));
        });
        // repayments left this month for a card (repayments are bills "1" with the card's last four digits)
        b.on("pmsTransHistoryRecordAction/getTransNumberOfAvailable", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            String cardNo = r.str("bankCardNumber");
            int done = 0;
            for (JsonElement e : mine(s, "bills", m)) {
                JsonObject bill = e.getAsJsonObject();
                if ("1".equals(text(bill, "tradeCode")) && month.equals(text(bill, "month"))
                        && cardNo.endsWith(text(bill, "shortBankCardNumber"))) {
                    done++;
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("count", String.valueOf(Math.max(0, REPAYMENTS_PER_MONTH - done)));
            return answer;
        });

        // the credit card check: judge 0 by SMS code and the card scheme's records, judge 1 by photos (then reviewed)
        b.on("creditCardPaymentsAction/creditCardCertification", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            String cardNo = r.str("bankCardNumber");
            String tail = cardNo.substring(cardNo.length() - 4);
            if ("1".equals(text(m, "status")) && tail.equals(text(m, "oneCard"))
                    || "1".equals(text(m, "secondStatus")) && tail.equals(text(m, "secondCard"))) {
                return Backend.fail(22, "该信用卡已认证");
            }
            String slot = "1".equals(text(m, "status")) ? "second" : "first";
            if ("1".equals(r.str("judge"))) {
                String phone = r.str("mobilePhone");
                if (!uploaded(s, phone, "creditcard.jpg") || !uploaded(s, phone, "handcredit.jpg")) {
                    return Backend.fail(23, "请先上传照片");
                }
                certify(m, slot, "2", tail);
                return Backend.ok("已提交审核");
            }
            if (!s.checkSms(r.str("mobilePhone"), r.str("messageAuthenticationCode"))) {
                return Backend.fail(21, "验证码错误");
            }
            if (!holds(s, cardNo, r.str("crpId"), r.str("mobilePhone"))) {
                return Backend.fail(24, "信用卡信息与本人不符");
            }
            certify(m, slot, "1", tail);
            return Backend.ok("认证成功");
        });
        // creditCardStatus "1": no credit card certified yet, HomePayActivity sends the merchant to certify first
        b.on("creditCardPaymentsAction/selectcreditCard", r -> {
            JsonObject m = b.store.find("merchants", "creationName", r.str("mobilePhone"));
            if (m == null) {
                return Backend.fail(1, "账号不存在");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("creditCardStatus", "1".equals(text(m, "status")) ? "0" : "1");
            answer.addProperty("crpIdNo", text(m, "crpIdNo"));
            return answer;
        });

        // quick-receipt cards
        b.on("quickMerchantCardAction/selectBank", r -> {
            JsonObject m = MerchantActions.current(b);
            return m == null ? MerchantActions.expired() : list(mine(s, "quickCards", m), "1", null);
        });
        b.on("quickMerchantCardAction/credit", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("settlementname", text(m, "shortName"));
            answer.addProperty("crpIdNo", text(m, "crpIdNo"));
            return answer;
        });
        b.on("loan/quickUpload", r -> {
            for (String name : r.files.keySet()) {
                JsonObject file = new JsonObject();
                file.addProperty("mobilePhone", r.str("mobilePhone"));
                file.addProperty("name", name);
                file.addProperty("url", b.baseUrl() + "upload/" + s.nextId() + "/" + name);
                file.addProperty("clrMerc", r.fields.get("clrMerc"));
                s.list("uploads").add(file);
                JsonObject answer = Backend.ok("上传成功");
                answer.addProperty("url", file.get("url").getAsString());
                return answer;
            }
            return Backend.fail(1, "没有收到照片");
        });
        b.on("quickMerchantCardAction/insertBank", r -> {
            JsonObject m = b.store.find("merchants", "mercId", r.str("mercId"));
            if (m == null) {
                return Backend.fail(1, "商户不存在");
            }
            String cardNo = r.str("clrMerc");
            if (!s.checkSms(r.str("mobilePhone"), r.str("messageAuthenticationCode"))) {
                return Backend.fail(21, "验证码错误");
            }
            JsonObject photo = s.find("uploads", "url", r.str("picUrl"));
            if (photo == null || !cardNo.equals(photo.get("clrMerc").getAsString())) {
                return Backend.fail(23, "请先上传照片");
            }
            if (!String.valueOf(r.str("cvn2")).matches("\\d{3}")
                    || !String.valueOf(r.str("period")).matches("\\d{4}")) {
                return Backend.fail(25, "安全码或有效期有误");
            }
            if (!holds(s, cardNo, text(m, "crpIdNo"), r.str("mobilePhone"))) {
                return Backend.fail(24, "信用卡信息与本人不符");
            }
            for (JsonElement e : mine(s, "quickCards", m)) {
                if (e.getAsJsonObject().get("clrMerc").getAsString().equals(cardNo)) {
                    return Backend.fail(5, "该信用卡已添加");
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("mercId", mercId(m));
            card.addProperty("clrMerc", cardNo);
            String bank = s.find("cardRegister", "cardNo", cardNo).get("bankname").getAsString();
            card.addProperty("bank", bank + "(" + cardNo.substring(cardNo.length() - 4) + ")");
            card.addProperty("logoUrl", "");
            card.addProperty("status", "已开通");
            s.list("quickCards").add(card);
            return Backend.ok("添加成功");
        });
    }

    private static String mercId(JsonObject merchant) {
        return merchant.get("mercId").getAsString();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** A balance field of the merchant in yuan ("0.00" when it has none). */
    private static String amount(JsonObject merchant, String key) {
        String value = text(merchant, key);
        return new BigDecimal(value.isEmpty() ? "0" : value).setScale(2).toPlainString();
    }

    /** The entries of list key that belong to the merchant. */
    private static JsonArray mine(Store s, String key, JsonObject merchant) {
        JsonArray own = new JsonArray();
        for (JsonElement e : s.list(key)) {
            if (mercId(merchant).equals(text(e.getAsJsonObject(), "mercId"))) {
                own.add(e);
            }
        }
        return own;
    }

    /** retCode 0 and page pageNum (from 1) of the entries as "list". */
    private static JsonObject list(JsonArray all, String pageNum, String pageSize) {
        int size = pageSize == null ? all.size() : Integer.parseInt(pageSize);
        int from = (Integer.parseInt(pageNum) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            page.add(all.get(i));
        }
        JsonObject answer = Backend.ok("查询成功");
        answer.add("list", page);
        return answer;
    }

    private static JsonObject remove(Store s, String key, JsonObject merchant, String field, String cardNo) {
        for (JsonElement e : mine(s, key, merchant)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(cardNo)) {
                s.list(key).remove(e);
                return Backend.ok("删除成功");
            }
        }
        return Backend.fail(6, "该卡不存在");
    }

    /** True when the card scheme's records give the card to that ID number and reserved phone. */
    private static boolean holds(Store s, String cardNo, String crpIdNo, String phone) {
        JsonObject record = s.find("cardRegister", "cardNo", cardNo);
        return record != null && text(record, "crpIdNo").equalsIgnoreCase(String.valueOf(crpIdNo))
                && text(record, "mobilePhone").equals(phone);
    }

    private static boolean uploaded(Store s, String phone, String name) {
        for (JsonElement e : s.list("uploads")) {
            JsonObject file = e.getAsJsonObject();
            if (name.equals(text(file, "name")) && text(file, "mobilePhone").equals(phone)) {
                return true;
            }
        }
        return false;
    }

    /** The first card slot (status, oneCard) or the second (secondStatus, secondCard) of the merchant. */
    private static void certify(JsonObject merchant, String slot, String status, String tail) {
        merchant.addProperty("first".equals(slot) ? "status" : "secondStatus", status);
        merchant.addProperty("first".equals(slot) ? "oneCard" : "secondCard", tail);
    }

    private static boolean luhn(String cardNo, int min, int max) {
        if (cardNo == null || !cardNo.matches("\\d{" + min + "," + max + "}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }
}
