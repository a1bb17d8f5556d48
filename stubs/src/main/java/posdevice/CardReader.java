// Stand-in for the Bluetooth card reader itself (the hardware behind every card-reader SDK and vendor
// class of the app): one plain reader with a keypad, holding its keys and reading one test card.
/*
 * It is a BluetoothDevice of BluetoothAdapter.getDefaultAdapter() at its address, named by its serial
 * number; tests register it with ShadowBluetoothAdapter (setEnabled(true), setBondedDevices, or an
 * ACTION_FOUND broadcast while discovering). disconnect() drops the link: every later command fails
 * with IOException until the next connect.
 *
 * Settings (Java system properties, read at each use), with their defaults:
 *   posdevice.address  8C:DE:52:00:00:01
 *   posdevice.sn       KL0000000001       serial number, also its Bluetooth name
 *   posdevice.tmk      11223344556677888877665544332211   terminal master key (double-length 3DES),
 *                      the same as the backend stand-in's
 *   posdevice.card     6222021234567894   card number of the test card
 *   posdevice.expiry   2812               YYMM
 *   posdevice.track2   card + "=" + expiry + "2010000000000"   (service code 201)
 *   posdevice.pin      123456             typed on the keypad where the reader asks; empty: none typed
 *
 * Keys: a work key comes as hex, encrypted under the TMK with 3DES ECB (an 8-byte key is one block, a
 * 16-byte key two). Its check value is the first 4 bytes of the clear key's encryption of 8 zero
 * bytes (DES for an 8-byte key, 3DES K1K2K1 for a 16-byte key), compared with the first 8 hex digits
 * sent with it. A key whose check value differs is refused, and the keys loaded before stay.
 * PIN block: ISO 9564 format 0 (ANSI X9.8): "0", PIN length (one hex digit), PIN, "F" padding to 16
 * digits, XOR "0000" + the 12 rightmost digits of the card number without its check digit; encrypted
 * with the PIN key (DES, or 3DES for a 16-byte key) in ECB; 16 upper-case hex digits.
 * MAC: ANSI X9.9 CBC-MAC with the MAC key (DES, or 3DES for a 16-byte key), zero IV, over the ASCII
 * bytes of card number + expiry + track 2 as read, zero-padded to a multiple of 8 bytes; the last
 * block, 16 upper-case hex digits.
 */
package posdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CardReader {

    /** What a card read returns. */
    public static final class Card {
        public final String number;
        public final String expiry;
        public final String track2;
        public final String serviceCode;
        public final String mac;

        Card(String number, String expiry, String track2, String serviceCode, String mac) {
            this.number = number;
            this.expiry = expiry;
            this.track2 = track2;
            this.serviceCode = serviceCode;
            this.mac = mac;
        }
    }

    private static boolean connected;
    private static byte[] pinKey;
    private static byte[] macKey;
    private static Card card;

    private CardReader() {
    }

    public static String address() {
        return System.getProperty("posdevice.address", "8C:DE:52:00:00:01");
    }

    public static String sn() {
        return System.getProperty("posdevice.sn", "KL0000000001");
    }

    /** The devices a scan finds: the bonded devices of the default adapter, while it is on. */
    public static List<BluetoothDevice> scan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        List<BluetoothDevice> found = new ArrayList<>();
        if (adapter != null && adapter.isEnabled() && adapter.getBondedDevices() != null) {
            found.addAll(adapter.getBondedDevices());
        }
        return found;
    }

    public static synchronized boolean connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean found = adapter != null && adapter.isEnabled() && address().equalsIgnoreCase(address);
        if (found) connected = true;
        return found;
    }

    /** The link drops, whichever side ends it. */
    public static synchronized void disconnect() {
        connected = false;
        card = null;
    }

    public static synchronized String getSn() throws IOException {
        checkLink();
        return sn();
    }

    /** Loads the PIN and MAC keys sent encrypted under the TMK; false when a check value differs. */
    public static synchronized boolean loadWorkKeys(String pinKeyHex, String pinCheck, String macKeyHex,
                                                    String macCheck) throws IOException {
        checkLink();
        byte[] tmk = hex(System.getProperty("posdevice.tmk", "11223344556677888877665544332211"));
        byte[] pik = crypt(Cipher.DECRYPT_MODE, "ECB", tmk, hex(pinKeyHex));
        byte[] mak = crypt(Cipher.DECRYPT_MODE, "ECB", tmk, hex(macKeyHex));
        if (!checkValue(pik).equalsIgnoreCase(pinCheck.substring(0, 8))
                || !checkValue(mak).equalsIgnoreCase(macCheck.substring(0, 8))) {
            return false;
        }
        pinKey = pik;
        macKey = mak;
        return true;
    }

    /** The cardholder swipes the test card; needs the work keys for its MAC. */
    public static synchronized Card readCard() throws IOException {
        checkLink();
        if (macKey == null) throw new IOException("work keys not loaded");
        String number = System.getProperty("posdevice.card", "6222021234567894");
        String expiry = System.getProperty("posdevice.expiry", "2812");
        String track2 = System.getProperty("posdevice.track2", number + "=" + expiry + "2010000000000");
        int sep = track2.indexOf('=');
        String serviceCode = track2.substring(sep + 5, sep + 8);
        byte[] data = (number + expiry + track2).getBytes("US-ASCII");
        byte[] cbc = crypt(Cipher.ENCRYPT_MODE, "CBC", macKey, Arrays.copyOf(data, (data.length + 7) / 8 * 8));
        card = new Card(number, expiry, track2, serviceCode, hex(Arrays.copyOfRange(cbc, cbc.length - 8, cbc.length)));
        return card;
    }

    /** The reader asks for the PIN on its keypad: the block of the PIN typed, null when none is typed. */
    public static synchronized String inputPin() throws IOException {
        String pin = System.getProperty("posdevice.pin", "123456");
        return pin.isEmpty() ? null : encryptPin(pin);
    }

    /** The block of a PIN the app took, for the card last read. */
    public static synchronized String encryptPin(String pin) throws IOException {
        checkLink();
        if (card == null || pinKey == null) throw new IOException("no card read");
        String pinField = ("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16);
        String panField = "0000" + card.number.substring(card.number.length() - 13, card.number.length() - 1);
        byte[] block = hex(pinField);
        byte[] pan = hex(panField);
        for (int i = 0; i < 8; i++) block[i] ^= pan[i];
        return hex(crypt(Cipher.ENCRYPT_MODE, "ECB", pinKey, block));
    }

    private static void checkLink() throws IOException {
        if (!connected) throw new IOException("reader not connected");
    }

    private static String checkValue(byte[] key) throws IOException {
        return hex(crypt(Cipher.ENCRYPT_MODE, "ECB", key, new byte[8])).substring(0, 8);
    }

    private static byte[] crypt(int mode, String chain, byte[] key, byte[] data) throws IOException {
        try {
            String alg = key.length == 8 ? "DES" : "DESede";
            byte[] k = key.length == 16 ? Arrays.copyOf(key, 24) : key;
            if (key.length == 16) System.arraycopy(key, 0, k, 16, 8);
            Cipher cipher = Cipher.getInstance(alg + "/" + chain + "/NoPadding");
            if ("CBC".equals(chain)) {
                cipher.init(mode, new SecretKeySpec(k, alg), new IvParameterSpec(new byte[8]));
            } else {
                cipher.init(mode, new SecretKeySpec(k, alg));
            }
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        return sb.toString();
    }
}
