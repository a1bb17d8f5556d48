package com.tallanex.kaola.server;

/** Actions of merchant login, home tabs, settings and real-name authentication (jobs 15 to 19). */
final class MerchantActions {
    private MerchantActions() {
    }

    static void register(Backend b) {
    }
}
