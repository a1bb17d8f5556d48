package com.tallanex.kaola.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Map;

/**
 * The bills every payment, recharge and withdrawal records (store list "bills"). MyBillActivity lists
 * them by month (myBillList: orderId, tradeCode, tradeName, tradeMoney in yuan "0.00", tradeTime, month,
 * tradeState; billType "1" card, the default, or "2" no card: its two tabs). myBillDetails answers the
 * bill itself, payAmount, tradeType, tradeStatus and mercName defaulting to tradeMoney, tradeName,
 * tradeState and the merchant's name, statusCode to "2" (done). The detail screen follows the kind:
 * - tradeCode "1" credit-card repayment: bankCardName, bankName, shortBankCardNumber, paymentType;
 * - "2" phone recharge: amount (face value), phoneNumberType, prepaidPhoneNumber, paymentType;
 * - "3" fuel card: prepaidComeOnCardCompany, comeOnKaka, cardNo, paymentType;
 * - "4" payment to a person: payeeName, reasonOfPayment, cardNo, busInfo, paymentType, url (the sales
 *   slip image; a card-reader bill without one, with merchatName and sn, gets PosActions' salesSlip);
 * - tradeName "提现" (withdrawal) or "秒刷", or tradeCode "11", "12", "21", "0501" (VIP bought), "0502"
 *   (VIP income withdrawn): bankName, bankCardName, shortBankCardNumber, paymentType, withdrawalStatus
 *   ("0" failed: the screen offers the retry, withdrawalsAccountToMiaoshua); for 11, 12 and 21
 *   statusCode "1" is done and "0" pending.
 */
final class Bills {
    static final String VIP_PRICE = "198.00";
    static final int VIP_DAYS = 30;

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

    /**
     * The merchant bought VIP (VIP_PRICE, paid from its balance or by a scanned QR code, whose order
     * carries flag "flag"): VIP from today for VIP_DAYS days (earningsPort), and its bill.
     */
    static JsonObject buyVip(Store store, JsonObject merchant, String paymentType) {
        LocalDate today = LocalDate.now();
        merchant.addProperty("vipStart", today.toString());
        merchant.addProperty("vipEnd", today.plusDays(VIP_DAYS).toString());
        JsonObject details = new JsonObject();
        details.addProperty("billType", "2");
        details.addProperty("tradeType", "VIP会员");
        details.addProperty("paymentType", paymentType);
        return record(store, merchant.get("mercId").getAsString(), "0501", "VIP会员", VIP_PRICE, details);
    }
}
