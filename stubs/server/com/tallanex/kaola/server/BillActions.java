package com.tallanex.kaola.server;

/** Actions of bills, red packets and VIP (jobs 33 to 37). */
final class BillActions {
    private BillActions() {
    }

    static void register(Backend b) {
    }
}
