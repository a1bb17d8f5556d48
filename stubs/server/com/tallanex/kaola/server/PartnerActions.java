package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Actions of the partner home and its screens. An agent's team is the tree of
 * "partners" (referee: the upline's agentNo); its merchants each hold a machine (serialno), a
 * machine has a posType ("1" big POS, "2" ePOS) and the award its activation earns. Records carry
 * daysAgo, so "today" and "this month" count from the day the stand-in runs.
 */
final class PartnerActions {
    private PartnerActions() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // home figures: the agent's own merchants (this month, today) and its team's new partners
        b.on("partnerAgentLoginAction/selectHomePage", r -> {
            String agent = r.str("agentNumber");
            if (s.find("agents", "agentNumber", agent) == null) {
                return Backend.fail(1, "合伙人不存在");
            }
            double profit = 0;
            for (JsonObject t : trades(s, Collections.singleton(agent), "3")) {
                profit += thisMonth(t) ? num(t, "profit") : 0;
            }
            int today = 0;
            int month = 0;
            for (JsonObject m : merchants(s, Collections.singleton(agent), "3")) {
                today += activated(m) && day(m).equals(LocalDate.now()) ? 1 : 0;
                month += activated(m) && thisMonth(m) ? 1 : 0;
            }
            int newPartners = 0;
            for (JsonObject p : team(s, agent)) {
                newPartners += day(p).equals(LocalDate.now()) ? 1 : 0;
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("agentProfit", money(profit));
            answer.addProperty("machineAwardProfit", money(awards(s, Collections.singleton(agent), "3")));
            answer.addProperty("tradeVolumeMonth", money(monthVolume(s, agent)));
            answer.addProperty("newPartnersToday", String.valueOf(newPartners));
            answer.addProperty("todayActivation", String.valueOf(today));
            answer.addProperty("activationOfMonth", String.valueOf(month));
            return answer;
        });
        // the choices of the query screens, from what is stored
        b.on("partnerAgentLoginAction/selectQueryParam", r -> {
            Set<String> transTypes = new LinkedHashSet<>();
            for (JsonElement e : s.list("agentTrades")) {
                transTypes.add(text(e.getAsJsonObject(), "transType"));
            }
            Set<String> states = new LinkedHashSet<>();
            for (JsonElement e : s.list("agentMerchants")) {
                states.add(state(e.getAsJsonObject()));
            }
            JsonArray posTypes = new JsonArray();
            for (JsonElement e : s.list("posTypes")) {
                posTypes.add(text(e.getAsJsonObject(), "name"));
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("transTypeList", strings(transTypes));
            answer.add("activeStatusList", strings(states));
            answer.add("posTypeList", posTypes);
            return answer;
        });
        b.on("pmsMerchantInfoAction/serchMerchantMessage", r -> {
            List<JsonObject> own = merchants(s, Collections.singleton(r.str("agentNumber")), "3");
            int active = 0;
            for (JsonObject m : own) {
                active += activated(m) ? 1 : 0;
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("mrechantCount", String.valueOf(own.size()));
            answer.addProperty("activeCount", String.valueOf(active));
            answer.addProperty("amtSum", money(monthVolume(s, r.str("agentNumber"))));
            return answer;
        });
        // showType: 1 big POS, 2 ePOS, 3 all
        b.on("PmsMyMerchantInfoActionV2/selectMerchantdetailed", r -> {
            List<JsonObject> list = merchants(s, Collections.singleton(r.str("agentNumber")), r.str("showType"));
            JsonArray rows = new JsonArray();
            for (JsonObject m : page(list, r)) {
                JsonObject row = new JsonObject();
                row.addProperty("shortName", text(m, "shortName"));
                row.addProperty("mobilephone", text(m, "mobilephone"));
                row.addProperty("serialno", text(m, "serialno"));
                row.addProperty("activeStatus", state(m));
                row.addProperty("activateDate", activated(m) ? day(m).toString() : "");
                rows.add(row);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("merchantCount", String.valueOf(list.size()));
            answer.add("detailList", rows);
            return answer;
        });
        b.on("PmsMyMerchantInfoActionV2/serarchMerchantTransDetail", r -> {
            List<JsonObject> list = trades(s, Collections.singleton(r.str("agentNumber")), r.str("showType"));
            double sum = 0;
            for (JsonObject t : list) {
                sum += num(t, "transAmount");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject t : page(list, r)) {
                JsonObject row = new JsonObject();
                row.addProperty("shortName", text(s.find("agentMerchants", "serialno", text(t, "serialno")), "shortName"));
                row.addProperty("serialno", text(t, "serialno"));
                row.addProperty("transTime", day(t).toString());
                row.addProperty("transAmount", text(t, "transAmount"));
                row.addProperty("transType", text(t, "transType"));
                rows.add(row);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("transAmount", money(sum));
            answer.add("detailList", rows);
            return answer;
        });
        // showType: 1 big POS, 2 ePOS (trade profits), 4 other (machine awards), 3 all
        b.on("PmsAgentEarningsAction/agentEarningsV3", r -> {
            Set<String> own = Collections.singleton(r.str("agentNumber"));
            String type = r.str("showType");
            double sum = 0;
            List<LocalDate> days = new ArrayList<>();
            JsonArray rows = new JsonArray();
            for (JsonObject t : "4".equals(type) ? new ArrayList<JsonObject>() : trades(s, own, type)) {
                sum += num(t, "profit");
                days.add(day(t));
                rows.add(row(day(t).toString(), text(t, "transAmount"), text(t, "profit")));
            }
            JsonArray rows2 = new JsonArray();
            if ("3".equals(type) || "4".equals(type)) {
                for (JsonObject m : merchants(s, own, "3")) {
                    if (activated(m)) {
                        JsonObject machine = s.find("machines", "sn", text(m, "serialno"));
                        sum += num(machine, "award");
                        days.add(day(m));
                        rows2.add(row(day(m).toString(), text(m, "serialno"), text(machine, "award")));
                    }
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("dateRange", days.isEmpty() ? "" : Collections.min(days) + "至" + Collections.max(days));
            answer.addProperty("nowEarnings", money(sum));
            if (rows.size() > 0) {
                answer.add("showList", strings(Arrays.asList("交易日期", "交易金额", "分润")));
                answer.add("earningsList", rows);
            }
            if (rows2.size() > 0) {
                answer.add("showList2", strings(Arrays.asList("激活日期", "机具", "奖励")));
                answer.add("earningsList2", rows2);
            }
            return answer;
        });
        b.on("pmsOrderMainAction/agentPartner", r -> {
            String agent = r.str("agent_no");
            List<JsonObject> team = team(s, agent);
            int direct = 0;
            for (JsonObject p : team) {
                direct += agent.equals(text(p, "referee")) ? 1 : 0;
            }
            int active = 0;
            for (JsonObject m : merchants(s, withTeam(s, agent), "3")) {
                active += activated(m) ? 1 : 0;
            }
            JsonObject referee = referee(s, agent);
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("teamSummary", String.valueOf(team.size()));
            answer.addProperty("directPartner", String.valueOf(direct));
            answer.addProperty("pushPartner", String.valueOf(team.size() - direct));
            answer.addProperty("teamperformance", String.valueOf(active));
            answer.addProperty("name", text(referee, "name"));
            answer.addProperty("phone", text(referee, "phone"));
            return answer;
        });
        // the direct partners, real-named (type 1) or not (type 0), each with its own team
        b.on("pmsOrderMainAction/agentParticulars", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : team(s, r.str("agent_no"))) {
                if (r.str("agent_no").equals(text(p, "referee")) && r.str("type").equals(text(p, "realName"))) {
                    list.add(p);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(list, r)) {
                List<JsonObject> team = team(s, text(p, "agentNo"));
                int real = 0;
                for (JsonObject q : team) {
                    real += "1".equals(text(q, "realName")) ? 1 : 0;
                }
                JsonObject row = new JsonObject();
                row.addProperty("name", text(p, "name"));
                row.addProperty("agentNo", text(p, "agentNo"));
                row.addProperty("phone", text(p, "phone"));
                row.addProperty("createTime", day(p).toString());
                row.addProperty("partnerSize", String.valueOf(team.size()));
                row.addProperty("alreadyRealName", String.valueOf(real));
                row.addProperty("noRealName", String.valueOf(team.size() - real));
                rows.add(row);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("agentProfit", rows);
            return answer;
        });
        // each direct partner's team: its size, activations and trades (postype 1, 2 or 3 all)
        b.on("pmsOrderMainAction/teamAchievement", r -> {
            double count = 0;
            List<LocalDate> days = new ArrayList<>();
            List<JsonObject> direct = new ArrayList<>();
            for (JsonObject p : team(s, r.str("agent_no"))) {
                if (r.str("agent_no").equals(text(p, "referee"))) {
                    direct.add(p);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject p : page(direct, r)) {
                Set<String> agents = withTeam(s, text(p, "agentNo"));
                double sum = 0;
                for (JsonObject t : trades(s, agents, r.str("postype"))) {
                    sum += num(t, "transAmount");
                    days.add(day(t));
                }
                int active = 0;
                for (JsonObject m : merchants(s, agents, r.str("postype"))) {
                    active += activated(m) ? 1 : 0;
                }
                count += sum;
                JsonObject row = new JsonObject();
                row.addProperty("name", text(p, "name").isEmpty() ? text(p, "phone") : text(p, "name"));
                row.addProperty("newPartner", String.valueOf(agents.size() - 1));
                row.addProperty("activator", String.valueOf(active));
                row.addProperty("transAmount", money(sum));
                rows.add(row);
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("count", money(count));
            answer.addProperty("startDate", days.isEmpty() ? "" : Collections.min(days).toString());
            answer.addProperty("endDate", days.isEmpty() ? "" : Collections.max(days).toString());
            answer.add("agentProfit", rows);
            return answer;
        });
        // tag: 1 all, 2 big POS, 3 ePOS
        b.on("partnerMerchantInfoAction/machineToolsAward", r -> {
            String agent = r.str("agentNumber");
            String posType = pos(r.str("tag"));
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("awardAmount", money(awards(s, Collections.singleton(agent), posType)));
            answer.addProperty("purchasingNumber", String.valueOf(machines(s, Collections.singleton(agent), posType).size()));
            answer.addProperty("teamPurchasingNumber", String.valueOf(machines(s, withTeam(s, agent), posType).size()));
            return answer;
        });
        // the machines one can apply for; selectedPosType: 1 all, 2 big POS, 3 ePOS
        b.on("partnerOrderMainAction/machineApplication", r -> {
            String posType = pos(r.str("selectedPosType"));
            JsonArray products = new JsonArray();
            for (JsonElement e : s.list("posProducts")) {
                JsonObject p = e.getAsJsonObject();
                if ("3".equals(posType) || posType.equals(text(p, "posType"))) {
                    JsonObject product = new JsonObject();
                    product.addProperty("name", text(p, "name"));
                    product.addProperty("packageUrl", b.baseUrl() + "files/" + text(p, "file"));
                    products.add(product);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("product", products);
            return answer;
        });
        // business school: the pictures, pages and videos of one column ("1-1" ... "4-4")
        b.on("pmsMerchantBankAction/commercialCollege", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("college")) {
                JsonObject c = e.getAsJsonObject();
                if (text(c, "type").equals(r.str("type"))) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("picUrl", b.baseUrl() + "files/" + text(c, "file"));
                    pic.addProperty("content", text(c, "content"));
                    list.add(pic);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", list);
            return answer;
        });
        b.on("files/*", r -> {
            JsonObject file = s.find("files", "name", r.action);
            if (file == null) {
                Backend.Reply missing = new Backend.Reply("text/plain", new byte[0]);
                missing.status = 404;
                return missing;
            }
            return new Backend.Reply(text(file, "type"), file.has("base64")
                    ? Base64.getDecoder().decode(text(file, "base64"))
                    : text(file, "text").getBytes(StandardCharsets.UTF_8));
        });
        // the person centre of a partner (NEW_URL): its number, referee, team and level
        b.on("partner/ViewKyMerchantinfoAction/merchantQuery", r -> {
            JsonObject agent = s.find("agents", "creationName", r.str("mobilePhone"));
            if (agent == null) {
                return Backend.fail(1, "合伙人不存在");
            }
            JsonObject node = s.find("partners", "agentNo", text(agent, "agentNumber"));
            JsonObject referee = referee(s, text(agent, "agentNumber"));
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("agentNumber", text(agent, "agentNumber"));
            answer.addProperty("agentCreateDate", node != null ? day(node).toString() : text(agent, "creationDate"));
            answer.addProperty("refereeAgentName", text(referee, "name"));
            answer.addProperty("refereeAgentPhone", text(referee, "phone"));
            answer.addProperty("teamName", text(node, "teamName"));
            answer.addProperty("makerLevel", text(node, "makerLevel"));
            return answer;
        });
        b.on("partner/pmsMerchantInfoAction/searchRealNameAuthenticationInformation", r -> {
            JsonObject agent = s.find("agents", "creationName", r.str("mobilePhone"));
            if (agent == null) {
                return Backend.fail(1, "合伙人不存在");
            }
            JsonObject node = s.find("partners", "agentNo", text(agent, "agentNumber"));
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("shortName", text(agent, "shortName"));
            answer.addProperty("crpIdTyp", text(node, "crpIdTyp"));
            answer.addProperty("crpIdNo", text(agent, "crpId"));
            answer.addProperty("email", text(node, "email"));
            answer.addProperty("bankCardNumber", text(agent, "bankNo"));
            return answer;
        });
        // delivery addresses of an agent; status "1" is the default one (only one is)
        b.on("pmsMerchantAddressAction/selectAddress", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.list("addresses")) {
                if (text(e.getAsJsonObject(), "agent_no").equals(r.str("agent_no"))) {
                    list.add(e);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("merchantAddress", list);
            return answer;
        });
        b.on("pmsMerchantAddressAction/insertAddress", r -> {
            JsonObject address = new JsonObject();
            address.addProperty("id", s.nextId());
            return save(s, r, address) ? Backend.ok("添加成功") : Backend.fail(1, "收货信息不完整");
        });
        b.on("pmsMerchantAddressAction/updateAddress", r -> {
            JsonObject address = s.find("addresses", "id", r.str("id"));
            if (address == null) {
                return Backend.fail(2, "地址不存在");
            }
            return save(s, r, address) ? Backend.ok("修改成功") : Backend.fail(1, "收货信息不完整");
        });
        b.on("pmsMerchantAddressAction/deleteAddress", r -> {
            JsonObject address = s.find("addresses", "id", r.str("id"));
            if (address == null) {
                return Backend.fail(2, "地址不存在");
            }
            s.list("addresses").remove(address);
            return Backend.ok("删除成功");
        });
        // cancelling an account: the SMS code sent to its phone, then the account is gone
        b.on("pmsMerchantInfoAction/removeRealName", r -> {
            String phone = r.str("mobilePhone");
            if (!s.checkSms(phone, r.str("messageAuthenticationCode"))) {
                return Backend.fail(3, "验证码错误");
            }
            for (String key : new String[]{"agents", "merchants"}) {
                JsonObject account = s.find(key, "creationName", phone);
                if (account != null) {
                    s.list(key).remove(account);
                    return Backend.ok("注销成功");
                }
            }
            return Backend.fail(1, "账号不存在");
        });
    }

    /** Fills an address from the request; false (nothing stored) when a field is empty. */
    private static boolean save(Store s, Backend.Request r, JsonObject address) {
        for (String key : new String[]{"agent_no", "name", "mobile", "city", "address"}) {
            if (r.str(key) == null || r.str(key).trim().isEmpty()) {
                return false;
            }
            address.addProperty(key, r.str(key));
        }
        address.addProperty("status", r.str("status"));
        if ("1".equals(r.str("status"))) {
            for (JsonElement e : s.list("addresses")) {
                if (text(e.getAsJsonObject(), "agent_no").equals(r.str("agent_no"))) {
                    e.getAsJsonObject().addProperty("status", "0");
                }
            }
            address.addProperty("status", "1");
        }
        if (s.find("addresses", "id", text(address, "id")) == null) {
            s.list("addresses").add(address);
        }
        return true;
    }

    /** The partners under the agent, at any depth. */
    private static List<JsonObject> team(Store s, String agent) {
        List<JsonObject> team = new ArrayList<>();
        Set<String> uplines = new HashSet<>(Collections.singleton(agent));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonElement e : s.list("partners")) {
                JsonObject p = e.getAsJsonObject();
                if (uplines.contains(text(p, "referee")) && uplines.add(text(p, "agentNo"))) {
                    team.add(p);
                    grew = true;
                }
            }
        }
        return team;
    }

    private static Set<String> withTeam(Store s, String agent) {
        Set<String> agents = new HashSet<>(Collections.singleton(agent));
        for (JsonObject p : team(s, agent)) {
            agents.add(text(p, "agentNo"));
        }
        return agents;
    }

    /** The referee of the agent (partner record, else the account registered as its referee), or null. */
    private static JsonObject referee(Store s, String agent) {
        JsonObject node = s.find("partners", "agentNo", agent);
        if (node != null) {
            return s.find("partners", "agentNo", text(node, "referee"));
        }
        JsonObject account = s.find("agents", "agentNumber", agent);
        JsonObject upline = account == null ? null : s.find("agents", "agentNumber", text(account, "refereeAgentNo"));
        if (upline == null) {
            return null;
        }
        JsonObject referee = new JsonObject();
        referee.addProperty("name", text(upline, "shortName"));
        referee.addProperty("phone", text(upline, "telePhone"));
        return referee;
    }

    /** The machines of the agents of a posType ("3": any). */
    private static List<JsonObject> machines(Store s, Set<String> agents, String posType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("machines")) {
            JsonObject m = e.getAsJsonObject();
            if (agents.contains(text(m, "agentNo")) && ("3".equals(posType) || text(m, "posType").equals(posType))) {
                list.add(m);
            }
        }
        return list;
    }

    /** The merchants of the agents whose machine is of a posType ("3": any). */
    private static List<JsonObject> merchants(Store s, Set<String> agents, String posType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("agentMerchants")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject machine = s.find("machines", "sn", text(m, "serialno"));
            if (agents.contains(text(m, "agentNo"))
                    && ("3".equals(posType) || text(machine, "posType").equals(posType))) {
                list.add(m);
            }
        }
        return list;
    }

    private static List<JsonObject> trades(Store s, Set<String> agents, String posType) {
        Set<String> sns = new HashSet<>();
        for (JsonObject m : merchants(s, agents, posType)) {
            sns.add(text(m, "serialno"));
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("agentTrades")) {
            if (sns.contains(text(e.getAsJsonObject(), "serialno"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The awards of the agents' machines of a posType that an activated merchant holds. */
    private static double awards(Store s, Set<String> agents, String posType) {
        double sum = 0;
        for (JsonObject m : merchants(s, agents, posType)) {
            if (activated(m)) {
                sum += num(s.find("machines", "sn", text(m, "serialno")), "award");
            }
        }
        return sum;
    }

    private static double monthVolume(Store s, String agent) {
        double volume = 0;
        for (JsonObject t : trades(s, Collections.singleton(agent), "3")) {
            volume += thisMonth(t) ? num(t, "transAmount") : 0;
        }
        return volume;
    }

    /** tag / selectedPosType (1 all, 2 big POS, 3 ePOS) as a posType (3 any). */
    private static String pos(String tag) {
        return "2".equals(tag) ? "1" : "3".equals(tag) ? "2" : "3";
    }

    private static <T> List<T> page(List<T> list, Backend.Request r) {
        int size = Integer.parseInt(r.str("pageSize"));
        int from = Math.min(list.size(), (Integer.parseInt(r.str("pageNum")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static boolean activated(JsonObject merchant) {
        return "1".equals(text(merchant, "activated"));
    }

    private static String state(JsonObject merchant) {
        return activated(merchant) ? "已激活" : "未激活";
    }

    private static LocalDate day(JsonObject o) {
        return LocalDate.now().minusDays(o.get("daysAgo").getAsLong());
    }

    private static boolean thisMonth(JsonObject o) {
        return YearMonth.from(day(o)).equals(YearMonth.now());
    }

    private static JsonObject row(String field0, String field1, String field2) {
        JsonObject row = new JsonObject();
        row.addProperty("field0", field0);
        row.addProperty("field1", field1);
        row.addProperty("field2", field2);
        return row;
    }

    private static JsonArray strings(Iterable<String> values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        return array;
    }

    private static double num(JsonObject o, String key) {
        return Double.parseDouble(text(o, key));
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
