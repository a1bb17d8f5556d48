package com.tallanex.kaola.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Actions of store, shop and finance screens. Store lists: shops (one per merchant,
 * mercId), products (mercId "" = the platform's own item), orders (mercId = the selling shop's
 * merchant, items), tgAddresses (pick-up addresses), uploads (pictures sent to fileShProduct).
 */
final class ShopActions {
    private ShopActions() {
    }

    static void register(Backend b) {
        // the shop of the merchant named by mobilePhone (a payee), else of the logged-in merchant
        b.on("myShopAction/searchMyShop", r -> {
            JsonObject shop = shop(b, r);
            if (shop.has("retCode")) {
                return shop;
            }
            JsonObject answer = Backend.ok("查询成功");
            JsonObject dp = shop.deepCopy();
            dp.remove("rateList");
            answer.add("shop", dp);
            answer.add("rateList", shop.get("rateList"));
            return answer;
        });
        // a picture (shop_pic.jpg or goods_pic.jpg): kept until updateMyShop / addProduct takes it
        b.on("fileShProduct", r -> {
            JsonObject merchant = MerchantActions.current(b);
            if (merchant == null) {
                return MerchantActions.expired();
            }
            if (r.files.isEmpty()) {
                return Backend.fail(1, "没有收到图片");
            }
            Map.Entry<String, byte[]> file = r.files.entrySet().iterator().next();
            String id = b.store.nextId();
            JsonObject upload = new JsonObject();
            upload.addProperty("id", id);
            upload.addProperty("mobilePhone", merchant.get("creationName").getAsString());
            upload.addProperty("name", file.getKey());
            upload.addProperty("data", Base64.getEncoder().encodeToString(file.getValue()));
            upload.addProperty("url", b.baseUrl() + "kaola/shopFile.action?id=" + id);
            upload.addProperty("taken", false);
            b.store.list("uploads").add(upload);
            JsonObject answer = Backend.ok("上传成功");
            answer.addProperty("url", upload.get("url").getAsString());
            return answer;
        });
        b.on("shopFile", r -> {
            JsonObject upload = b.store.find("uploads", "id", r.fields.get("id"));
            if (upload == null) {
                return Backend.fail(1, "文件不存在");
            }
            return new Backend.Reply("image/jpeg", Base64.getDecoder().decode(upload.get("data").getAsString()));
        });
        b.on("myShopAction/updateMyShop", r -> {
            JsonObject shop = shop(b, r);
            if (shop.has("retCode")) {
                return shop;
            }
            if (blank(r.str("name"))) {
                return Backend.fail(1, "店铺名称不能为空");
            }
            shop.addProperty("name", r.str("name"));
            String pic = takeUpload(b, "shop_pic.jpg");
            if (pic != null) {
                shop.addProperty("picUrl", pic);
            }
            return Backend.ok("修改成功");
        });
        b.on("myShopAction/searchProductList", r -> {
            JsonObject shop = shop(b, r);
            if (shop.has("retCode")) {
                return shop;
            }
            JsonArray products = new JsonArray();
            for (JsonElement e : b.store.list("products")) {
                if (e.getAsJsonObject().get("mercId").getAsString().equals(shop.get("mercId").getAsString())) {
                    products.add(e);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.addProperty("productPriceLimit", b.store.data.get("productPriceLimit").getAsString());
            answer.add("list", page(products, r));
            return answer;
        });
        b.on("myShopAction/addProduct", r -> {
            JsonObject shop = shop(b, r);
            if (shop.has("retCode")) {
                return shop;
            }
            BigDecimal price = amount(r.str("price"));
            if (blank(r.str("name"))) {
                return Backend.fail(1, "请输入商品名称");
            }
            if (price == null || price.signum() <= 0) {
                return Backend.fail(1, "请输入正确的商品价格");
            }
            if (price.compareTo(new BigDecimal(b.store.data.get("productPriceLimit").getAsString())) > 0) {
                return Backend.fail(1, "单品价格超过限额");
            }
            JsonObject product = new JsonObject();
            product.addProperty("id", Long.parseLong(b.store.nextId()));
            product.addProperty("mercId", shop.get("mercId").getAsString());
            product.addProperty("name", r.str("name"));
            product.addProperty("price", price);
            product.addProperty("describe", r.str("describe"));
            product.addProperty("unit", r.str("unit"));
            String pic = takeUpload(b, "goods_pic.jpg");
            product.addProperty("picUrl", pic == null ? "" : pic);
            b.store.list("products").add(product);
            return Backend.ok("添加成功");
        });
        b.on("myShopAction/deleteProduct", r -> remove(b, r, "products", "商品不存在"));
        b.on("myShopAction/searchOrderList", r -> {
            JsonObject merchant = MerchantActions.current(b);
            if (merchant == null) {
                return MerchantActions.expired();
            }
            JsonArray orders = new JsonArray();
            JsonArray all = b.store.list("orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject order = all.get(i).getAsJsonObject();
                if (order.get("mercId").getAsString().equals(merchant.get("mercId").getAsString())) {
                    JsonObject main = order.deepCopy();
                    main.remove("items");
                    orders.add(main);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", page(orders, r));
            return answer;
        });
        b.on("myShopAction/searchOrderDetail", r -> {
            JsonObject merchant = MerchantActions.current(b);
            if (merchant == null) {
                return MerchantActions.expired();
            }
            JsonObject order = b.store.find("orders", "orderId", r.str("orderId"));
            if (order == null
                    || !order.get("mercId").getAsString().equals(merchant.get("mercId").getAsString())) {
                return Backend.fail(1, "订单不存在");
            }
            JsonObject main = order.deepCopy();
            main.remove("items");
            JsonObject answer = Backend.ok("查询成功");
            answer.add("orderMain", main);
            answer.add("list", page(order.getAsJsonArray("items"), r));
            return answer;
        });
        b.on("myShopAction/searchTgAddressList", r -> {
            JsonObject merchant = MerchantActions.current(b);
            if (merchant == null) {
                return MerchantActions.expired();
            }
            JsonArray addresses = new JsonArray();
            for (JsonElement e : b.store.list("tgAddresses")) {
                if (e.getAsJsonObject().get("mercId").getAsString().equals(merchant.get("mercId").getAsString())) {
                    addresses.add(e);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", page(addresses, r));
            return answer;
        });
        b.on("myShopAction/addTgAddress", r -> {
            JsonObject merchant = MerchantActions.current(b);
            if (merchant == null) {
                return MerchantActions.expired();
            }
            if (blank(r.str("name")) || blank(r.str("mobile")) || blank(r.str("address"))) {
                return Backend.fail(1, "请填写完整的提货信息");
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", Long.parseLong(b.store.nextId()));
            address.addProperty("mercId", merchant.get("mercId").getAsString());
            address.addProperty("name", r.str("name"));
            address.addProperty("mobile", r.str("mobile"));
            address.addProperty("address", r.str("address"));
            b.store.list("tgAddresses").add(address);
            return Backend.ok("添加成功");
        });
        b.on("myShopAction/deleteTgAddress", r -> remove(b, r, "tgAddresses", "地址不存在"));
        // an order at the shop of receiveMobile, paid by the logged-in merchant; list = [{id, num}]
        b.on("lqcmyShopAction/settleAccount", r -> {
            JsonObject payer = MerchantActions.current(b);
            if (payer == null) {
                return MerchantActions.expired();
            }
            JsonObject seller = b.store.find("merchants", "creationName", r.str("receiveMobile"));
            if (seller == null) {
                return Backend.fail(1, "收款商户不存在");
            }
            BigDecimal original = amount(r.str("originalAmount"));
            BigDecimal fact = amount(r.str("factAmount"));
            if (original == null || fact == null || fact.signum() <= 0) {
                return Backend.fail(1, "金额格式不正确");
            }
            JsonArray lines = r.json.has("list") ? r.json.getAsJsonArray("list") : new JsonArray();
            if (lines.size() == 0) {
                return Backend.fail(1, "请选择商品");
            }
            String sellerId = seller.get("mercId").getAsString();
            JsonArray items = new JsonArray();
            for (JsonElement e : lines) {
                JsonObject line = e.getAsJsonObject();
                JsonObject product = b.store.find("products", "id", line.get("id").getAsString());
                String owner = product == null ? null : product.get("mercId").getAsString();
                if (owner == null || !(owner.isEmpty() || owner.equals(sellerId))) {
                    return Backend.fail(1, "商品不存在");
                }
                JsonObject item = new JsonObject();
                item.addProperty("name", product.get("name").getAsString());
                item.add("price", product.has("price") ? product.get("price") : new JsonPrimitive(original));
                item.addProperty("time", line.get("num").getAsInt());
                items.add(item);
            }
            JsonObject shop = b.store.find("shops", "mercId", sellerId);
            Date now = new Date();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + b.store.nextId());
            order.addProperty("mercId", sellerId);
            order.addProperty("shopName", shop != null ? shop.get("name").getAsString() : seller.get("shortName").getAsString());
            order.addProperty("paymentMobile", payer.get("creationName").getAsString());
            order.addProperty("receiveMobile", r.str("receiveMobile"));
            order.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            order.addProperty("originalAmount", original);
            order.addProperty("factAmount", fact);
            order.addProperty("status", 1);
            order.addProperty("wholesaleRatail", r.json.has("wholesaleRatail") ? r.json.get("wholesaleRatail").getAsInt() : 0);
            order.addProperty("deliveryMethod", r.json.get("deliveryMethod").getAsInt());
            for (String key : new String[]{"tgName", "tgMobile", "tgAddress", "bbs"}) {
                order.addProperty(key, r.str(key));
            }
            order.add("items", items);
            b.store.list("orders").add(order);
            JsonObject answer = Backend.ok("下单成功");
            answer.addProperty("orderId", order.get("orderId").getAsString());
            for (String key : new String[]{"mercModel", "sn", "posModel"}) {
                if (payer.has(key)) {
                    answer.add(key, payer.get(key));
                }
            }
            return answer;
        });
        // the entries of the 理财 page (ManageMoneyActivity's grid): group "4" of the business configs
        b.on("pmsAppBusinessConfigAction/appBusiness", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.store.list("businessConfigs")) {
                if ("4".equals(e.getAsJsonObject().get("groupType").getAsString())) {
                    list.add(e);
                }
            }
            JsonObject answer = Backend.ok("查询成功");
            answer.add("list", list);
            return answer;
        });
    }

    /** The merchant named by mobilePhone (a payee), else the logged-in one (MyStoreActivity sends nothing). */
    private static JsonObject merchant(Backend b, Backend.Request r) {
        String phone = r.str("mobilePhone");
        return phone != null ? b.store.find("merchants", "creationName", phone) : MerchantActions.current(b);
    }

    /** The shop of merchant(b, r), or the refusal to answer (it has a retCode). */
    private static JsonObject shop(Backend b, Backend.Request r) {
        JsonObject merchant = merchant(b, r);
        if (merchant == null) {
            return r.str("mobilePhone") != null ? Backend.fail(1, "商户不存在") : MerchantActions.expired();
        }
        JsonObject shop = b.store.find("shops", "mercId", merchant.get("mercId").getAsString());
        return shop != null ? shop : Backend.fail(47, "该商户尚未开通店铺");
    }

    /** Removes the record `id` of list `key` when it belongs to the logged-in merchant. */
    private static JsonObject remove(Backend b, Backend.Request r, String key, String missing) {
        JsonObject merchant = MerchantActions.current(b);
        if (merchant == null) {
            return MerchantActions.expired();
        }
        for (Iterator<JsonElement> it = b.store.list(key).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (o.get("id").getAsString().equals(r.str("id"))
                    && o.get("mercId").getAsString().equals(merchant.get("mercId").getAsString())) {
                it.remove();
                return Backend.ok("删除成功");
            }
        }
        return Backend.fail(1, missing);
    }

    /** The url of the logged-in merchant's newest fileShProduct picture of that name not yet taken, marking it taken. */
    private static String takeUpload(Backend b, String name) {
        String phone = MerchantActions.current(b).get("creationName").getAsString();
        JsonArray uploads = b.store.list("uploads");
        for (int i = uploads.size() - 1; i >= 0; i--) {
            JsonObject u = uploads.get(i).getAsJsonObject();
            if (u.has("taken") && !u.get("taken").getAsBoolean() && phone.equals(u.get("mobilePhone").getAsString())
                    && name.equals(u.get("name").getAsString())) {
                u.addProperty("taken", true);
                return u.get("url").getAsString();
            }
        }
        return null;
    }

    /** Page pageNum (from 1) of pageSize records. */
    private static JsonArray page(JsonArray all, Backend.Request r) {
        int size = r.json.has("pageSize") ? r.json.get("pageSize").getAsInt() : all.size();
        int from = (r.json.has("pageNum") ? r.json.get("pageNum").getAsInt() - 1 : 0) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private static BigDecimal amount(String text) {
        try {
            return blank(text) ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
