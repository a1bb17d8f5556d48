// Stand-in for the XGD (信国都) reader SDK's entry point.
package com.rblib;

import com.rblib.api.RB_RequestXGDPosInterface;

public class APIProxy {

    public static RB_RequestXGDPosInterface getXGDPosInterface() {
        return new RB_RequestXGDPosInterface();
    }
}
