package com.tallanex.kaola.server;

/** Actions of the partner home and its screens (jobs 6 to 14). */
final class PartnerActions {
    private PartnerActions() {
    }

    static void register(Backend b) {
    }
}
