// Stand-in for the XGD (信国都) reader SDK's interface to the K205 Bluetooth reader: each command is
// sent to the posdevice reader and answered when it returns.
package com.rblib.api;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.IOException;

import posdevice.CardReader;

public class RB_RequestXGDPosInterface {

    public interface ScanListener {
        void onFindBlueDevice(String devName, String devMac);
    }

    /** The stand-in has nothing to set up. */
    public void initSDK(Context context) {
    }

    public void scanBlueDevice(ScanListener listener) {
        for (BluetoothDevice device : CardReader.scan()) {
            listener.onFindBlueDevice(device.getName(), device.getAddress());
        }
    }

    /** The stand-in's scan ends as soon as it has reported. */
    public void stopScanBlueDevice() {
    }

    public boolean connectBlueDevice(String mac) {
        return CardReader.connect(mac);
    }

    public void disConnect() {
        CardReader.disconnect();
    }

    public String getSN() throws IOException {
        return CardReader.getSn();
    }

    public boolean updateWorkKey(String pinKey, String pinCheck, String macKey, String macCheck) throws IOException {
        return CardReader.loadWorkKeys(pinKey, pinCheck, macKey, macCheck);
    }

    public CardReader.Card readCard() throws IOException {
        return CardReader.readCard();
    }

    /** The reader takes the PIN on its keypad; null when none is typed. */
    public String getPinBlock() throws IOException {
        return CardReader.inputPin();
    }
}
