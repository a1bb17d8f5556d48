// Stand-in for Centerm's mPOS SDK command controller (the C821E Bluetooth reader): each command is
// sent to the posdevice reader and answered when it returns.
package com.centerm.mpos.bluetooth;

import android.bluetooth.BluetoothAdapter;

import java.io.IOException;

import posdevice.CardReader;

public class BLECommandController {

    public boolean connect(String address) {
        return CardReader.connect(address);
    }

    public void stopScanBlueDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) adapter.cancelDiscovery();
    }

    public String getTerminalSn() throws IOException {
        return CardReader.getSn();
    }

    public boolean loadWorkKey(String pinKey, String pinCheck, String macKey, String macCheck) throws IOException {
        return CardReader.loadWorkKeys(pinKey, pinCheck, macKey, macCheck);
    }

    public CardReader.Card swipeCard() throws IOException {
        return CardReader.readCard();
    }

    /** The reader takes the PIN on its keypad; null when none is typed. */
    public String inputPin() throws IOException {
        return CardReader.inputPin();
    }

    public void disconnect() {
        CardReader.disconnect();
    }
}
