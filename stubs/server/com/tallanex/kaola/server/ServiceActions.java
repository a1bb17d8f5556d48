package com.tallanex.kaola.server;

/** Actions of services: location, sharing, app update (jobs 48 to 50). */
final class ServiceActions {
    private ServiceActions() {
    }

    static void register(Backend b) {
    }
}
