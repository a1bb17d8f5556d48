// Stand-in for Centerm's Bluetooth pairing helpers: calls BluetoothDevice's pairing methods by reflection.
package com.centerm.mpos.util;

import android.bluetooth.BluetoothDevice;

public class ClsUtils {

    public static boolean setPin(Class<?> btClass, BluetoothDevice btDevice, String str) throws Exception {
        return (Boolean) btClass.getMethod("setPin", byte[].class).invoke(btDevice, str.getBytes());
    }

    public static boolean cancelPairingUserInput(Class<?> btClass, BluetoothDevice device) throws Exception {
        return (Boolean) btClass.getMethod("cancelPairingUserInput").invoke(device);
    }
}
