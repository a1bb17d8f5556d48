package com.tallanex.kaola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Actions of start, partner login, registration and passwords. */
final class StartActions {
    private StartActions() {
    }

    static void register(Backend b) {
        // the newest version of the app kind asked for (versionType); downUrl points at this stand-in
        b.on("PmsVersionUpgradeAction/queryviewKyMerchantinfo", r -> {
            JsonObject newest = null;
            for (JsonElement e : b.store.list("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("versionType").getAsString().equals(r.str("versionType"))
                        && (newest == null || v.get("versionId").getAsInt() > newest.get("versionId").getAsInt())) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Backend.fail(1, "没有该类型的版本");
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("versionId", newest.get("versionId").getAsString());
            answer.addProperty("versionNo", newest.get("versionNo").getAsString());
            answer.addProperty("updateFlag", newest.get("updateFlag").getAsString());
            answer.addProperty("updatInfo", newest.get("updatInfo").getAsString());
            answer.addProperty("downUrl", b.baseUrl() + "download/" + newest.get("file").getAsString());
            return answer;
        });
        // partner login (NEW_URL): the agent's own record is the answer, status "1" once authenticated (mercSts 60)
        b.on("pmsMerchantInfoAction/merchantLogin", r -> {
            JsonObject agent = b.store.find("agents", "creationName", r.str("creationName"));
            if (agent == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!agent.get("password").getAsString().equals(r.str("password"))) {
                return Backend.fail(2, "密码错误");
            }
            JsonObject answer = withoutPassword(agent);
            answer.addProperty("status", "60".equals(agent.get("mercSts").getAsString()) ? "1" : "0");
            return answer;
        });
        // industries and their details (mccCd in value)
        b.on("pmsDictionaryAction/Mercgtop", r -> {
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", b.store.list("industries"));
            answer.add("dto", b.store.list("industryDetails"));
            return answer;
        });
        // SMS codes: printed by the stand-in and kept for the phone
        Backend.Action sms = r -> {
            b.store.sendSms(r.str("mobilePhone"));
            return Backend.ok("验证码已发送");
        };
        b.on("pmsMessageAction/captchaValidation", sms);
        b.on("ziLianYunFuAction/captchaValidation", sms);
        // a new account: an agent under NEW_URL (with its referee), a merchant under POST_URL
        b.on("pmsMerchantInfoAction/merchantRegister", r -> {
            String phone = r.str("mobilePhone");
            boolean partner = "partner".equals(r.base);
            String key = partner ? "agents" : "merchants";
            if (!b.store.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            if (b.store.find(key, "creationName", phone) != null) {
                return Backend.fail(4, "该手机号已注册");
            }
            String id = b.store.nextId();
            JsonObject account = new JsonObject();
            account.addProperty("creationName", phone);
            account.addProperty("password", r.str("password"));
            account.addProperty("mccCd", r.str("mccCd"));
            account.addProperty("telePhone", phone);
            account.addProperty("shortName", "");
            account.addProperty("mercSts", "10");
            account.addProperty("backReason", "");
            account.addProperty("url", "");
            account.addProperty("creationDate", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()));
            if (partner) {
                if (b.store.find("agents", "agentNumber", r.str("refereeAgentNo")) == null) {
                    return Backend.fail(5, "推荐人编号不存在");
                }
                account.addProperty("agentNumber", id);
                account.addProperty("refereeAgentNo", r.str("refereeAgentNo"));
                account.addProperty("mercId", "A" + id);
            } else {
                account.addProperty("agentNumber", "100959");
                account.addProperty("mercId", "M" + id);
                account.addProperty("vipNumber", "0");
            }
            b.store.list(key).add(account);
            return Backend.ok("注册成功");
        });
        // forgotten password, step 1: the SMS code (and the ID number, when typed) prove the phone
        b.on("pmsMerchantInfoAction/retrievePasswordValidationConfirm", r -> {
            String phone = r.str("mobilePhone");
            JsonObject merchant = b.store.find("merchants", "creationName", phone);
            if (merchant == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!b.store.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            String idNo = r.str("crpIdNo");
            if (idNo != null && !idNo.isEmpty()
                    && !(merchant.has("crpIdNo") && merchant.get("crpIdNo").getAsString().equalsIgnoreCase(idNo))) {
                return Backend.fail(6, "身份证号与账号不符");
            }
            b.store.object("passwordResets").addProperty(phone, true);
            return Backend.ok("验证成功");
        });
        // step 2: the new password (MD5) of a phone proven in step 1
        b.on("pmsMerchantInfoAction/changePassword", r -> {
            JsonObject merchant = b.store.find("merchants", "creationName", r.str("mobilePhone"));
            if (merchant == null || b.store.object("passwordResets").remove(r.str("mobilePhone")) == null) {
                return Backend.fail(7, "请先验证手机号");
            }
            setPassword(merchant, r.str("newPassword"));
            return Backend.ok("密码修改成功");
        });
        // a weak password replaced, with an SMS code
        b.on("pmsMerchantInfoAction/managePassword", r -> {
            String phone = r.str("mobilePhone");
            JsonObject merchant = b.store.find("merchants", "creationName", phone);
            if (merchant == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!b.store.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            setPassword(merchant, r.str("newPassword"));
            return Backend.ok("密码修改成功");
        });
    }

    /** weakPassword marks a password set before the password rule (merchant login answers 38). */
    private static void setPassword(JsonObject merchant, String password) {
        merchant.addProperty("password", password);
        merchant.remove("weakPassword");
    }

    /** retCode 0 and every field of the record but its password. */
    static JsonObject withoutPassword(JsonObject record) {
        JsonObject answer = Backend.ok("登录成功");
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!e.getKey().equals("password")) {
                answer.add(e.getKey(), e.getValue());
            }
        }
        return answer;
    }
}
