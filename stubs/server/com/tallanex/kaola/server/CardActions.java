package com.tallanex.kaola.server;

/** Actions of settlement and credit cards (jobs 20 to 23). */
final class CardActions {
    private CardActions() {
    }

    static void register(Backend b) {
    }
}
