package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Actions of merchant login, home tabs, settings and real-name authentication (jobs 15 to 19). */
final class MerchantActions {
    private MerchantActions() {
    }

    static void register(Backend b) {
        // merchant login (POST_URL): the password arrives as the app hashed it (MD5 hex)
        b.on("pmsMerchantInfoAction/merchantLoginPwd", r -> {
            JsonObject merchant = b.store.find("merchants", "creationName", r.str("creationName"));
            if (merchant == null) {
                return Backend.fail(1, "账号不存在");
            }
            if (!merchant.get("password").getAsString().equalsIgnoreCase(r.str("password"))) {
                return Backend.fail(2, "密码错误");
            }
            JsonObject answer = StartActions.withoutPassword(merchant);
            JsonArray top = new JsonArray();
            JsonArray middle = new JsonArray();
            for (JsonElement e : b.store.list("businessConfigs")) {
                ("0".equals(e.getAsJsonObject().get("groupType").getAsString()) ? top : middle).add(e);
            }
            answer.add("list", b.store.list("businessConfigs"));
            answer.add("listTop", top);
            answer.add("listMiddle", middle);
            JsonArray notices = b.store.list("notices");
            answer.add("homePageNotice", notices);
            if (notices.size() > 0) {
                answer.add("cpmNotice", notices.get(0));
            }
            return answer;
        });
    }
}
