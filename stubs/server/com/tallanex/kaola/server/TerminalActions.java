package com.tallanex.kaola.server;

/** Actions of POS terminals, business applications and loans (jobs 44 to 47). */
final class TerminalActions {
    private TerminalActions() {
    }

    static void register(Backend b) {
    }
}
