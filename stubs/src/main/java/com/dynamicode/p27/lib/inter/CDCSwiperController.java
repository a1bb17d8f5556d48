// Stand-in for the Dynamicode P27 (K10/Q5) reader SDK's controller: sends each command to the
// posdevice reader and answers through the listener on the main thread.
package com.dynamicode.p27.lib.inter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import posdevice.CardReader;

public class CDCSwiperController {
    /** The device's model: it takes the PIN from the app, not on a keypad of its own. */
    private static final String POS_TYPE = "Q5";
    private static final int ERROR_FAILED = 0x00010001;

    private final DCSwiperControllerListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CDCSwiperController(Context context, DCSwiperControllerListener listener) {
        this.listener = listener;
    }

    public void startScan(String[] nameFilter, long timeout) {
        final List<DcBleDevice> devices = new ArrayList<>();
        for (BluetoothDevice device : CardReader.scan()) {
            devices.add(new DcBleDevice(device.getName(), device.getAddress()));
        }
        mainHandler.post(() -> {
            listener.onDeviceListRefresh(devices);
            listener.onDeviceScanStopped();
        });
    }

    /** The stand-in's scan ends as soon as it has reported. */
    public void stopScan() {
    }

    public void connectDevice(String address, long timeout) {
        if (CardReader.connect(address)) {
            mainHandler.post(listener::onDeviceConnected);
        } else {
            mainHandler.post(listener::onDeviceConnectedFailed);
        }
    }

    public void getDeviceInfo() {
        try {
            final Map<String, String> info = new HashMap<>();
            info.put("POSTYPE", POS_TYPE);
            info.put("KSN", CardReader.getSn());
            mainHandler.post(() -> listener.onReturnDeviceInfo(info));
        } catch (IOException e) {
            fail();
        }
    }

    /** Keys as hex with their 8-digit check value appended; trackKey is not used by this reader. */
    public boolean importWorkingKey(String trackKey, String pinKey, String macKey) {
        try {
            return CardReader.loadWorkKeys(pinKey.substring(0, pinKey.length() - 8), pinKey.substring(pinKey.length() - 8),
                    macKey.substring(0, macKey.length() - 8), macKey.substring(macKey.length() - 8));
        } catch (IOException e) {
            return false;
        }
    }

    /** The stand-in reads its one test card whatever the card mode. */
    public void setSwiperParameters(int type, Object value) {
    }

    public void startSwiper(String amount, long timeout) {
        mainHandler.post(listener::onWaitingForCardSwipe);
        try {
            CardReader.Card card = CardReader.readCard();
            final Map<String, String> map = new HashMap<>();
            map.put("ICCARDFLAG", "00");
            map.put("CARDNUMBER", card.number);
            map.put("EXPIRED", card.expiry);
            map.put("TRACK2", card.track2);
            map.put("TRACK2LENGTH", String.valueOf(card.track2.length()));
            mainHandler.post(() -> {
                listener.onDetectedCard();
                listener.onReturnCardInfo(map);
            });
        } catch (IOException e) {
            fail();
        }
    }

    public void getPinBlock(int timeout) {
        try {
            String pinBlock = CardReader.inputPin();
            final String result = pinBlock == null ? "" : pinBlock;
            mainHandler.post(() -> listener.onReturnPinBlock(result));
        } catch (IOException e) {
            fail();
        }
    }

    public String encryptPin(String pin) {
        try {
            return CardReader.encryptPin(pin);
        } catch (IOException e) {
            fail();
            return null;
        }
    }

    public void disconnectDevice() {
        CardReader.disconnect();
    }

    /** Nothing is kept between transactions in the stand-in. */
    public void resetSwiperController() {
    }

    private void fail() {
        mainHandler.post(() -> listener.onError(ERROR_FAILED));
    }
}
