package com.tallanex.kaola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Actions of start, partner login, registration and passwords (jobs 1 to 5). */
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
        // partner login (NEW_URL): the agent's own record is the answer
        b.on("pmsMerchantInfoAction/merchantLogin", r -> {
            JsonObject agent = b.store.find("agents", "creationName", r.str("creationName"));
            if (agent == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!agent.get("password").getAsString().equals(r.str("password"))) {
                return Backend.fail(2, "密码错误");
            }
            return withoutPassword(agent);
        });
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
