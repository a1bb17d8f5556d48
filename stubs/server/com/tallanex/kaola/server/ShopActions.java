package com.tallanex.kaola.server;

/** Actions of store, shop and finance screens (jobs 38 to 43). */
final class ShopActions {
    private ShopActions() {
    }

    static void register(Backend b) {
    }
}
