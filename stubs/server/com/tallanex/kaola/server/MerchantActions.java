package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Actions of merchant login, home tabs, settings and real-name authentication.
 * The app sends no session id: the stand-in keeps one session (store "session": the merchant who
 * logged in last); clearSession and a password change close it, and later requests for that
 * merchant answer 13.
 */
final class MerchantActions {
    /** mercSts: 10 not authenticated, 30 under review, 40 rejected, 60 authenticated */
    private static final Map<String, String> STATES = new HashMap<>();
    /** the photos TakePhotoActivity uploads before saveRealNameAuthenticationInformation */
    private static final List<String> ID_PHOTOS = Arrays.asList("hand.jpg", "positive.jpg", "reverse.jpg",
            "cardpositive.jpg");

    static {
        STATES.put("10", "未认证");
        STATES.put("30", "审核中");
        STATES.put("40", "认证未通过");
        STATES.put("60", "已认证");
    }

    private MerchantActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // merchant login (POST_URL): the password arrives as the app hashed it (MD5 hex)
        b.on("pmsMerchantInfoAction/merchantLoginPwd", r -> {
            JsonObject merchant = s.find("merchants", "creationName", r.str("creationName"));
            if (merchant == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!merchant.get("password").getAsString().equalsIgnoreCase(r.str("password"))) {
                return Backend.fail(2, "密码错误");
            }
            if (merchant.has("weakPassword")) {
                return Backend.fail(38, "密码过于简单，请重置密码");
            }
            s.object("session").addProperty("creationName", r.str("creationName"));
            s.object("session").addProperty("closed", false);
            JsonObject answer = StartActions.withoutPassword(merchant);
            JsonArray top = new JsonArray();
            JsonArray middle = new JsonArray();
            for (JsonElement e : s.list("businessConfigs")) {
                String group = e.getAsJsonObject().get("groupType").getAsString();
                if ("0".equals(group)) {
                    top.add(e);
                } else if ("1".equals(group)) {
                    middle.add(e);
                }
            }
            answer.add("list", s.list("businessConfigs"));
            answer.add("listTop", top);
            answer.add("listMiddle", middle);
            JsonArray notices = s.list("notices");
            answer.add("homePageNotice", notices);
            if (notices.size() > 0) {
                answer.add("cpmNotice", notices.get(0));
            }
            return answer;
        });
        b.on("sessionDealAction/clearSession", r -> {
            s.object("session").addProperty("closed", true);
            return Backend.ok("已退出");
        });

        // the account of a phone (merchant, else agent), with its state as text
        b.on("ViewKyMerchantinfoAction/merchantQuery", r -> {
            JsonObject answer = query(b, r.str("mobilePhone"));
            if (answer.get("retCode").getAsInt() == 0) {
                answer.addProperty("mercStsMessage", STATES.get(text(answer, "mercSts")));
            }
            return answer;
        });
        b.on("TAppRedPacketAction/selectRedPacket", r -> {
            JsonObject m = current(b);
            if (m == null) {
                return expired();
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", mine(s, "redPackets", m));
            return answer;
        });

        // settings: the agent's hotline, feedback, signed agreements, password
        b.on("commonAction/getAgentInfo", r -> {
            JsonObject m = current(b);
            if (m == null) {
                return expired();
            }
            JsonObject agent = s.find("agents", "agentNumber", text(m, "agentNumber"));
            if (agent == null) {
                return Backend.fail(1, "代理商不存在");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("corporationLandline", text(agent, "telePhone"));
            return answer;
        });
        b.on("MerchantsFeedbackAction/merchantInsert", r -> {
            JsonObject m = current(b);
            if (m == null) {
                return expired();
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("mercId", text(m, "mercId"));
            feedback.addProperty("opinon", r.str("opinon"));
            feedback.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            s.list("feedbacks").add(feedback);
            return Backend.ok("提交成功");
        });
        b.on("privacyPolicyAction/queryPrivacyPolicyVersion", r -> {
            JsonObject policy = s.find("policies", "numberId", r.str("numberId"));
            if (policy == null) {
                return Backend.fail(1, "协议不存在");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("policyName", policy.get("policyName"));
            answer.add("policycontent", policy.get("policycontent"));
            answer.add("policyVersion", policy.get("policyVersion"));
            answer.addProperty("URL", b.baseUrl() + "policy/" + r.str("numberId"));
            return answer;
        });
        b.on("policy/*", r -> {
            JsonObject policy = s.find("policies", "numberId", r.action);
            String page = policy == null ? "" : "<h3>" + text(policy, "policyName") + "</h3><p>"
                    + text(policy, "policycontent") + "</p>";
            return new Backend.Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        // registering agrees to 01; the real-name agreements (02, 03) are signed with the authentication
        b.on("PrivacyPolicySignAction/queryPrivacyPolicySign", r -> {
            JsonObject m = s.find("merchants", "creationName", r.str("mobile"));
            if (closed(b, r.str("mobile"))) {
                return expired();
            }
            if (m == null) {
                return Backend.fail(1, "商户不存在");
            }
            JsonArray signs = new JsonArray();
            for (JsonElement e : s.list("policies")) {
                JsonObject policy = e.getAsJsonObject();
                boolean signed = "01".equals(text(policy, "numberId"))
                        || Arrays.asList("30", "40", "60").contains(text(m, "mercSts"));
                JsonObject sign = new JsonObject();
                sign.add("policyName", policy.get("policyName"));
                sign.addProperty("status", signed ? "已签署" : "未签署");
                sign.addProperty("policyUrl", b.baseUrl() + "policy/" + text(policy, "numberId"));
                signs.add(sign);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("pmsVersionPolicyMer", signs);
            return answer;
        });
        // the old password and an SMS code; the session ends with it
        b.on("pmsMerchantInfoAction/changePasswordValidationConfirm", r -> {
            String phone = r.str("mobilePhone");
            JsonObject m = s.find("merchants", "creationName", phone);
            if (closed(b, phone)) {
                return expired();
            }
            if (m == null) {
                return Backend.fail(1, "商户不存在");
            }
            if (!s.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            if (!text(m, "password").equalsIgnoreCase(r.str("oldPassword"))) {
                return Backend.fail(2, "原密码错误");
            }
            m.addProperty("password", r.str("newPassword"));
            s.object("session").addProperty("closed", true);
            return Backend.ok("密码修改成功");
        });

        // real-name authentication
        b.on("pmsMerchantInfoAction/standardMercname", r -> {
            JsonObject m = current(b);
            for (JsonElement e : s.list("merchants")) {
                if (e != m && r.str("mercName").equals(text(e.getAsJsonObject(), "mercName"))) {
                    return Backend.fail(1, "商户名称已被使用，请更换");
                }
            }
            return Backend.ok("商户名称可用");
        });
        b.on("pmsMerchantInfoAction/validateXYKType", r -> {
            String card = r.str("creditCard");
            for (JsonElement bin : s.list("creditCardBins")) {
                if (card.startsWith(bin.getAsString())) {
                    return Backend.ok("信用卡");
                }
            }
            return Backend.fail(1, "该卡不是信用卡");
        });
        // photos (multipart, field file): kept with the phone of requestData; the answer is the last one's url
        Backend.Action upload = r -> {
            String phone = r.str("mobilePhone");
            if (closed(b, phone)) {
                return expired();
            }
            if (r.files.isEmpty()) {
                return Backend.fail(1, "没有收到图片");
            }
            JsonObject answer = Backend.ok("上传成功");
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                JsonObject file = new JsonObject();
                file.addProperty("mobilePhone", phone);
                file.addProperty("name", f.getKey());
                file.addProperty("url", b.baseUrl() + "upload/" + s.nextId() + "/" + f.getKey());
                file.addProperty("data", Base64.getEncoder().encodeToString(f.getValue()));
                s.list("uploads").add(file);
                answer.add("url", file.get("url"));
            }
            return answer;
        };
        b.on("loan/upload", upload);
        b.on("loan/fileUnlinePamentImgUpload", upload);
        // recognition of an uploaded photo: it must be there and be a JPEG
        b.on("pmsMerchantInfoAction/ORCRecognition", r -> {
            JsonObject file = s.find("uploads", "url", r.str("imageData"));
            if (file == null) {
                return Backend.fail(1, "图片不存在");
            }
            byte[] data = Base64.getDecoder().decode(text(file, "data"));
            if (data.length < 2 || data[0] != (byte) 0xFF || data[1] != (byte) 0xD8) {
                return Backend.fail(2, "无法识别证件照片");
            }
            return Backend.ok("识别成功");
        });
        // the form of AuthenticationBeforeActivity, after its four photos: the merchant is authenticated
        b.on("pmsMerchantInfoAction/saveRealNameAuthenticationInformation", r -> {
            JsonObject m = current(b);
            if (m == null) {
                return expired();
            }
            for (String name : ID_PHOTOS) {
                if (!uploaded(s, text(m, "creationName"), name)) {
                    return Backend.fail(1, "请先上传证件照片");
                }
            }
            for (String key : new String[]{"shortName", "crpIdNo", "crpIdTyp", "email", "iddate", "provinceId",
                    "cityId", "creditCard", "headquartersName", "bankCode", "bankCardNumber", "address"}) {
                m.addProperty(key, r.str(key));
            }
            m.addProperty("mercName", r.str("merc_name"));
            m.addProperty("mercSts", "60");
            m.addProperty("backReason", "");
            return Backend.ok("提交成功");
        });
        b.on("pmsMerchantInfoAction/searchRealNameAuthenticationInformation", r -> {
            return query(b, r.str("mobilePhone"));
        });
        // the SMS code before changing the settlement card
        b.on("lklmerchantInfoAction/captchaValidation", r -> {
            String phone = r.str("mobilePhone");
            if (closed(b, phone)) {
                return expired();
            }
            if (!s.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            return Backend.ok("验证成功");
        });
    }

    /** The merchant of the open session, or null when none is open. */
    static JsonObject current(Backend b) {
        JsonObject session = b.store.object("session");
        if (!session.has("creationName") || session.get("closed").getAsBoolean()) {
            return null;
        }
        return b.store.find("merchants", "creationName", session.get("creationName").getAsString());
    }

    /** True when the session of this phone was closed (log out, password changed). */
    static boolean closed(Backend b, String phone) {
        JsonObject session = b.store.object("session");
        return session.has("creationName") && session.get("closed").getAsBoolean()
                && session.get("creationName").getAsString().equals(phone);
    }

    static JsonObject expired() {
        return Backend.fail(13, "会话失效，请重新登录");
    }

    /** The record of a phone (merchant, else agent) without its password. */
    private static JsonObject query(Backend b, String phone) {
        if (closed(b, phone)) {
            return expired();
        }
        JsonObject account = b.store.find("merchants", "creationName", phone);
        if (account == null) {
            account = b.store.find("agents", "creationName", phone);
        }
        if (account == null) {
            return Backend.fail(1, "商户不存在");
        }
        JsonObject answer = StartActions.withoutPassword(account);
        answer.addProperty("retMessage", "查询成功");
        return answer;
    }

    private static boolean uploaded(Store s, String phone, String name) {
        for (JsonElement e : s.list("uploads")) {
            if (phone.equals(text(e.getAsJsonObject(), "mobilePhone")) && name.equals(text(e.getAsJsonObject(), "name"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray mine(Store s, String key, JsonObject merchant) {
        JsonArray own = new JsonArray();
        for (JsonElement e : s.list(key)) {
            if (text(merchant, "mercId").equals(text(e.getAsJsonObject(), "mercId"))) {
                own.add(e);
            }
        }
        return own;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
