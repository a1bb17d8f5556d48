/*
 * Lazily creates one shared RB_RequestXGDPosInterface from APIProxy, initializes its SDK when it
 * is created, and returns that stored instance on later calls.
 */
package com.tallanex.kaola.xinguodu;

import android.app.Activity;

import com.rblib.APIProxy;
import com.rblib.api.RB_RequestXGDPosInterface;

public class RequestXGDPosInterface {
    public static RB_RequestXGDPosInterface RB_iRequestPosInterface;

    public static RB_RequestXGDPosInterface getInstance(Activity activity) {

        if (RB_iRequestPosInterface == null) {
            synchronized (RequestXGDPosInterface.class) {
                RB_iRequestPosInterface = APIProxy.getXGDPosInterface();
                // Passing the application context keeps the static instance from holding on to the
                // calling activity.
                RB_iRequestPosInterface.initSDK(activity.getApplicationContext());
            }
        }

        return RB_iRequestPosInterface;
    }

}
