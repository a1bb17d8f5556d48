package com.tallanex.kaola.server;

/** Actions of card-reader payments (jobs 24 and 25). */
final class PosActions {
    private PosActions() {
    }

    static void register(Backend b) {
    }
}
