package com.tallanex.kaola.server;

/** Actions of account, quick, transfer and QR payments, recharges (jobs 26 to 32). */
final class PayActions {
    private PayActions() {
    }

    static void register(Backend b) {
    }
}
