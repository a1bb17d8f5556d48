package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Actions of card-reader payments. data/pos.json: the terminals (sn, the merchant
 * they are bound to, their TMK, shared with posdevice.CardReader), the cards the stand-in knows
 * (PIN, balance), the single-payment limit and the 欢乐送 offer. Sign-in issues fresh work keys under
 * the terminal's TMK and keeps them on the terminal; a payment's PIN block and MAC are checked with them.
 */
final class PosActions {
    private static final SecureRandom RANDOM = new SecureRandom();

    private PosActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // the home tiles' check before a payment: a known merchant with a location
        b.on("pmsNoCardTransInfoAction/limitTrans", r -> {
            if (s.find("merchants", "creationName", r.str("mobilePhone")) == null) {
                return MerchantActions.expired();
            }
            return "null".equals(r.str("bdLat")) ? Backend.fail(1, "获取位置失败，请打开定位后再交易") : Backend.ok("可以交易");
        });
        // the 欢乐送 purchase before quick pay and transfers: the merchant's own activeStatus (1 once
        // paid, none seeded) and the offer of data/pos.json
        b.on("pmsMerchantInfoAction/happyToSend", r -> {
            JsonObject m = s.find("merchants", "creationName", r.str("mobilePhone"));
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject offer = s.object("happySend");
            JsonArray gifts = new JsonArray();
            for (JsonElement e : offer.getAsJsonArray("images")) {
                JsonObject gift = new JsonObject();
                gift.addProperty("imageurl", b.baseUrl() + "files/" + e.getAsString());
                gifts.add(gift);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("activeStatus", m.has("activeStatus") ? m.get("activeStatus").getAsInt() : 0);
            answer.add("payMoney", offer.get("payMoney"));
            answer.add("remark", offer.get("remark"));
            answer.add("happyGive", gifts);
            answer.add("mercModel", m.get("mercModel"));
            return answer;
        });
        b.on("pmsAppNoticeAction/merchantInfoStatus", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("mercId", m.get("mercId"));
            answer.add("mercSts", m.get("mercSts"));
            return answer;
        });
        b.on("commonAction/singleMaxAmtAction", r -> {
            JsonObject answer = Backend.ok("查询成功");
            answer.add("money", s.object("limits").get("singleMax"));
            return answer;
        });
        // the reader a merchant last paid with (type 1 keeps it, type 2 asks for it)
        b.on("PmsPosInfoAction/queryPos", r -> {
            JsonObject devices = s.object("posDevices");
            if (r.str("mobilephone") == null) {
                return MerchantActions.expired();
            }
            if ("1".equals(r.str("type"))) {
                JsonObject device = new JsonObject();
                device.add("sn", r.json.get("sn"));
                device.add("mac", r.json.get("mac"));
                device.add("posType", r.json.get("androidType"));
                devices.add(r.str("mobilephone"), device);
                return Backend.ok("保存成功");
            }
            JsonObject answer = Backend.ok("查询成功");
            if (devices.has(r.str("mobilephone"))) {
                for (String key : new String[]{"sn", "mac", "posType"}) {
                    answer.add(key, devices.getAsJsonObject(r.str("mobilephone")).get(key));
                }
            }
            return answer;
        });
        b.on("pmsMerchantPosAction/searchMerchantPosInfo", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("terminals")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("mercId").getAsString().equals(m.get("mercId").getAsString())) {
                    JsonObject pos = new JsonObject();
                    pos.add("id", t.get("sn"));
                    pos.add("serialno", t.get("sn"));
                    pos.add("startusedate", t.get("startusedate"));
                    list.add(pos);
                }
            }
            String binding = TerminalActions.posBinding(s, m, list.size() > 0);
            JsonObject answer = Backend.ok("0".equals(binding) ? "您还没有机具，请填写收货信息申请" : "查询成功");
            answer.addProperty("posBinding", binding);
            answer.add("pmsPosInfo", list);
            return answer;
        });
        // usestatus 1: the terminal needs a sign-in (no work keys loaded yet)
        b.on("PmsPosInfoAction/querySnTBusinessPos", r -> {
            JsonObject t = s.find("terminals", "sn", r.str("sn"));
            if (t == null) {
                return Backend.fail(50, "机具不存在");
            }
            if ("".equals(t.get("mercId").getAsString())) {
                return Backend.fail(51, "机具未绑定商户");
            }
            JsonObject answer = Backend.ok("机具可用");
            answer.addProperty("usestatus", t.has("keysLoaded") ? 0 : 1);
            return answer;
        });
        // fresh PIN (16 bytes) and MAC (8 bytes) keys, each sent under the TMK with its check field
        b.on("commonAction/signInAction", r -> {
            JsonObject t = s.find("terminals", "sn", r.str("sn"));
            if (t == null || "".equals(t.get("mercId").getAsString())) {
                return Backend.fail(1, "签到失败，机具未绑定");
            }
            byte[] tmk = hex(t.get("tmk").getAsString());
            byte[] pinKey = new byte[16];
            byte[] macKey = new byte[8];
            RANDOM.nextBytes(pinKey);
            RANDOM.nextBytes(macKey);
            t.addProperty("pinKey", hex(pinKey));
            t.addProperty("macKey", hex(macKey));
            t.remove("keysLoaded");
            s.object("session").add("terminal", t.get("sn"));
            String pinCheck = hex(crypt(Cipher.ENCRYPT_MODE, "ECB", pinKey, new byte[8]));
            String macCheck = hex(crypt(Cipher.ENCRYPT_MODE, "ECB", macKey, new byte[8]));
            JsonObject answer = Backend.ok("签到成功");
            answer.addProperty("theSecretKey", hex(crypt(Cipher.ENCRYPT_MODE, "ECB", tmk, new byte[8])).substring(0, 8));
            answer.addProperty("workKeyFormat", hex(crypt(Cipher.ENCRYPT_MODE, "ECB", tmk, pinKey)) + pinCheck
                    + hex(crypt(Cipher.ENCRYPT_MODE, "ECB", tmk, macKey)) + macCheck);
            answer.addProperty("chkVal", pinCheck.substring(0, 8));
            answer.addProperty("pikChkVal", pinCheck.substring(0, 8));
            answer.addProperty("macChkVal", macCheck.substring(0, 8));
            answer.addProperty("type", 1);
            answer.addProperty("reservedPrivate", "");
            return answer;
        });
        // the reader's answer to the keys of the last sign-in ("0": loaded)
        b.on("commonAction/conditionAction", r -> {
            JsonObject session = s.object("session");
            JsonObject t = session.has("terminal") ? s.find("terminals", "sn", session.get("terminal").getAsString()) : null;
            if (t == null) {
                return Backend.fail(1, "请先签到");
            }
            if ("0".equals(r.str("status"))) {
                t.addProperty("keysLoaded", true);
            }
            return Backend.ok("状态已更新");
        });
        b.on("fileautograph", r -> {
            if (r.files.isEmpty()) {
                return Backend.fail(1, "签名上传失败");
            }
            String name = r.files.keySet().iterator().next();
            JsonObject sign = new JsonObject();
            sign.addProperty("url", "sign/" + s.nextId() + "-" + name);
            sign.addProperty("size", r.files.get(name).length);
            s.list("signatures").add(sign);
            JsonObject answer = Backend.ok("上传成功");
            answer.add("url", sign.get("url"));
            return answer;
        });
        // card payments record what they pay for as their account twins in PayActions do
        b.on("personalPaymentAction/searchCardTopayUpdatemation", r -> {
            BigDecimal amount = PayActions.amount(r.str("amount"));
            JsonObject order = r.str("orderId") == null || amount == null ? null : PayActions.order(s, r.str("orderId"), amount);
            if (r.str("orderId") != null && order == null) {
                return Backend.fail(5, "订单不存在或已支付");
            }
            JsonObject answer = pay(b, r, "4", "刷卡支付", new JsonObject());
            if (answer.get("retCode").getAsInt() == 0) {
                // the order's merchant is paid; without an order, the merchant whose terminal read the card
                JsonObject bill = s.find("bills", "orderId", answer.get("orderNumber").getAsString());
                JsonObject payee = s.find("merchants", "mercId", str(order == null ? bill : order, "mercId"));
                bill.addProperty("payeeName", str(payee, "shortName"));
                bill.addProperty("reasonOfPayment", r.str("reason"));
                bill.addProperty("paymentType", "刷卡支付");
                if (order != null) {
                    order.addProperty("status", 2);
                }
                PayActions.add(payee, "balance", new BigDecimal(answer.get("payAmount").getAsString()));
                answer.add("merchatName", payee.get("shortName"));
            }
            return answer;
        });
        b.on("creditCardPaymentsAction/payCreditCardSlotCard", r -> {
            JsonObject m = MerchantActions.current(b);
            if (m == null) {
                return MerchantActions.expired();
            }
            JsonObject card = PayActions.creditCard(s, m, r.str("creditCardNumber"));
            if (card == null) {
                return Backend.fail(5, "信用卡不存在");
            }
            return pay(b, r, "1", "信用卡还款", PayActions.repayment(card, "刷卡支付"));
        });
        b.on("prepaidphoneAction/payPhoneConsumption", r -> {
            JsonObject product = PayActions.phoneProduct(s, r);
            if (product == null) {
                return Backend.fail(5, "充值产品不存在");
            }
            JsonObject answer = pay(b, r, "2", "话费充值", PayActions.phoneRecharge(product, r, "刷卡支付"));
            if (answer.get("retCode").getAsInt() == 0) {
                answer.addProperty("mobilePhone", r.str("mobilePhone"));
                answer.add("amount", product.get("prodcontent"));
            }
            return answer;
        });
        b.on("refuelingCardPrepaidPhoneAction/comeOnPaymetCardConsumption", r -> {
            String company = PayActions.gasCompany(s, r.str("comeOnKaka"));
            if (company == null) {
                return Backend.fail(5, "不支持该加油卡");
            }
            JsonObject answer = pay(b, r, "3", "加油卡充值", PayActions.fuelCard(company, r.str("comeOnKaka"), "刷卡支付"));
            if (answer.get("retCode").getAsInt() == 0) {
                answer.addProperty("merchatName", company);
            }
            return answer;
        });
        b.on("balanceInquiryAction/searchBalance", r -> {
            JsonObject dto = r.json.getAsJsonObject("dto");
            JsonObject answer = check(b, dto);
            if (answer.get("retCode").getAsInt() == 0) {
                answer.addProperty("orderNumber", "Q" + s.nextId());
                answer.add("balanceAmount", s.find("cards", "cardNo", str(dto, "cardNo")).get("balance"));
            }
            return answer;
        });
        // the sales slip of a card payment, as an image
        b.on("salesSlip", r -> {
            JsonObject bill = s.find("bills", "orderId", r.fields.get("orderId"));
            if (bill == null) {
                return Backend.fail(1, "订单不存在");
            }
            BufferedImage img = new BufferedImage(360, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, 360, 200);
            g.setColor(Color.BLACK);
            String[] lines = {"POS 签购单", bill.get("merchatName").getAsString(), "终端号 " + bill.get("sn").getAsString(),
                    "卡号 " + bill.get("cardNo").getAsString(), "金额 RMB " + bill.get("tradeMoney").getAsString(),
                    "订单号 " + bill.get("orderId").getAsString(), "时间 " + bill.get("tradeTime").getAsString()};
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 16, 24 + 24 * i);
            }
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            return new Backend.Reply("image/png", png.toByteArray());
        });
    }

    /** A card payment: checked, recorded as a bill (with details), answered with its order number and sales slip. */
    private static JsonObject pay(Backend b, Backend.Request r, String tradeCode, String tradeName, JsonObject details)
            throws Exception {
        JsonObject dto = r.json.getAsJsonObject("dto");
        String amount = dto == null || dto.get("payAmount") == null ? null : money(dto.get("payAmount").getAsString());
        if (amount == null || new BigDecimal(amount).signum() <= 0) {
            return Backend.fail(2, "交易金额有误");
        }
        if (new BigDecimal(amount).compareTo(new BigDecimal(b.store.object("limits").get("singleMax").getAsString())) > 0) {
            return Backend.fail(6, "单笔金额超限");
        }
        JsonObject answer = check(b, dto);
        if (answer.get("retCode").getAsInt() != 0) {
            return answer;
        }
        for (String key : new String[]{"cardNo", "merchatName", "sn"}) {
            details.add(key, answer.get(key));
        }
        JsonObject t = b.store.find("terminals", "sn", dto.get("sn").getAsString());
        JsonObject bill = Bills.record(b.store, t.get("mercId").getAsString(), tradeCode, tradeName, amount, details);
        String slip = b.baseUrl() + r.base + "/salesSlip?orderId=" + bill.get("orderId").getAsString();
        bill.addProperty("url", slip);
        answer.add("orderNumber", bill.get("orderId"));
        answer.add("tradingHours", bill.get("tradeTime"));
        answer.addProperty("payAmount", amount);
        answer.addProperty("salesSlipPath", slip);
        return answer;
    }

    /**
     * The card data a reader sent: a known terminal with work keys, a known card, its MAC (when
     * sent) and its PIN block against the card's PIN. The answer carries the card (masked).
     */
    private static JsonObject check(Backend b, JsonObject dto) throws Exception {
        JsonObject t = dto == null || dto.get("sn") == null ? null : b.store.find("terminals", "sn", dto.get("sn").getAsString());
        if (t == null || !t.has("pinKey")) {
            return Backend.fail(3, "终端未签到，请重新刷卡");
        }
        String cardNo = str(dto, "cardNo");
        JsonObject card = b.store.find("cards", "cardNo", cardNo);
        if (card == null) {
            return Backend.fail(4, "无效卡号");
        }
        String mac = str(dto, "af064");
        if (!mac.isEmpty()) {
            byte[] data = (cardNo + str(dto, "cardValid") + str(dto, "twoTrack")).getBytes("US-ASCII");
            byte[] cbc = crypt(Cipher.ENCRYPT_MODE, "CBC", hex(t.get("macKey").getAsString()),
                    Arrays.copyOf(data, (data.length + 7) / 8 * 8));
            if (!hex(Arrays.copyOfRange(cbc, cbc.length - 8, cbc.length)).equalsIgnoreCase(mac)) {
                return Backend.fail(5, "MAC校验失败，请重新刷卡");
            }
        }
        String pin = card.get("pin").getAsString();
        String block = str(dto, "password");
        if (!pin.isEmpty() || !block.isEmpty()) {
            if (block.isEmpty()) {
                return Backend.fail(55, "请输入银行卡密码");
            }
            byte[] clear = crypt(Cipher.DECRYPT_MODE, "ECB", hex(t.get("pinKey").getAsString()), hex(block));
            byte[] pan = hex("0000" + cardNo.substring(cardNo.length() - 13, cardNo.length() - 1));
            for (int i = 0; i < 8; i++) {
                clear[i] ^= pan[i];
            }
            String field = hex(clear);
            int len = Character.digit(field.charAt(1), 16);
            if (len < 4 || len > 12 || !field.substring(2, 2 + len).equals(pin)) {
                return Backend.fail(55, "密码错误");
            }
        }
        JsonObject m = b.store.find("merchants", "mercId", t.get("mercId").getAsString());
        JsonObject answer = Backend.ok("交易成功");
        answer.addProperty("cardNo", cardNo.substring(0, 6) + "******" + cardNo.substring(cardNo.length() - 4));
        answer.add("merchatName", m.get("shortName"));
        answer.add("sn", t.get("sn"));
        answer.addProperty("tradingHours", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return answer;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** "100" -> "100.00"; null when not an amount. */
    private static String money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** DES for an 8-byte key, 3DES (K1K2K1) for a 16-byte one. */
    private static byte[] crypt(int mode, String chain, byte[] key, byte[] data) throws GeneralSecurityException {
        String alg = key.length == 8 ? "DES" : "DESede";
        byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
        if (key.length == 16) {
            System.arraycopy(key, 0, k, 16, 8);
        }
        Cipher cipher = Cipher.getInstance(alg + "/" + chain + "/NoPadding");
        if ("CBC".equals(chain)) {
            cipher.init(mode, new SecretKeySpec(k, alg), new IvParameterSpec(new byte[8]));
        } else {
            cipher.init(mode, new SecretKeySpec(k, alg));
        }
        return cipher.doFinal(data);
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
