package com.tallanex.kaola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * The bills every payment, recharge and withdrawal records (store list "bills"), read by the bill
 * screens: orderId, mercId, tradeCode (business code), tradeName, tradeMoney (yuan, "0.00"),
 * tradeTime, month, tradeState, plus the details the payment adds (cardNo, payeeName, ...).
 */
final class Bills {
    private Bills() {
    }

    static JsonObject record(Store store, String mercId, String tradeCode, String tradeName, String tradeMoney,
            JsonObject details) {
        Date now = new Date();
        JsonObject bill = new JsonObject();
        bill.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + store.nextId());
        bill.addProperty("mercId", mercId);
        bill.addProperty("tradeCode", tradeCode);
        bill.addProperty("tradeName", tradeName);
        bill.addProperty("tradeMoney", tradeMoney);
        bill.addProperty("tradeTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        bill.addProperty("month", new SimpleDateFormat("yyyy-MM").format(now));
        bill.addProperty("tradeState", "交易成功");
        if (details != null) {
            for (Map.Entry<String, JsonElement> e : details.entrySet()) {
                bill.add(e.getKey(), e.getValue());
            }
        }
        store.list("bills").add(bill);
        return bill;
    }
}
