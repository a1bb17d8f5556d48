/*
 * Shows the phone's bonded Bluetooth devices in a list and connects the one the user taps through
 * the subclass's connectDevice on a worker thread. When that connection succeeds, the page
 * finishes with RESULT_OK. scanBlueDevice fills the row adapter and the devices list together, so
 * a tapped row position indexes straight into devices. A scan runs on every onResume and on each
 * press of the search button. If Bluetooth is off, onCreate asks the system to enable it with
 * request code 3. On success the address goes into the static PosPay1Activity.macAddress and into
 * the result intent built by putResult.
 */
package com.tallanex.kaola.activity.pay.posconnect;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.centerm.ctmpos.DialogMessage;
import com.tallanex.kaola.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表：列出已配对的设备，选中后由各厂商的工具类连接，连上后返回 RESULT_OK
 */
public abstract class PairedDeviceList extends Activity {
    private ArrayAdapter<String> mDevicesArrayAdapter;
    /** 与列表行顺序相同 */
    private List<BluetoothDevice> devices = new ArrayList<>();
    private BluetoothAdapter mBtAdapter;
    private DialogMessage dialogMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bluetoothset);
        mDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);
        dialogMessage = new DialogMessage(this);
        findViewById(R.id.iv_anim).setVisibility(View.GONE);
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanBlueDevice();
            }
        });
        ListView devicesList = findViewById(R.id.list_view1);
        devicesList.setAdapter(mDevicesArrayAdapter);
        devicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The wait dialog stays up until connectTooth's UI-thread callback dismisses it,
                // whichever way the connection ends.
                dialogMessage.noticeDialog("正在连接" + devices.get(position).getName(), DialogMessage.TYPE_WAIT, null);
                connectTooth(devices.get(position));
            }
        });
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            AppToast.showLongText(this, "检查系统有没有禁掉蓝牙权限");
        } else if (!mBtAdapter.isEnabled()) {
            // When the enable screen returns, onResume runs again and rescans, so the list fills
            // once the user agrees; request code 3 is checked in onActivityResult.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanBlueDevice();
    }

    private void scanBlueDevice() {
        // Both lists are cleared before the enabled check, so with Bluetooth missing or off the
        // page shows an empty list rather than stale rows.
        mDevicesArrayAdapter.clear();
        devices.clear();
        if (mBtAdapter == null || !mBtAdapter.isEnabled()) return;
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            mDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            devices.add(device);
        }
    }

    private void connectTooth(final BluetoothDevice device) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // connectDevice may block, so it runs here off the main thread; the dialog, toast
                // and finish calls are posted back with runOnUiThread because they must touch the
                // UI thread.
                final boolean connected = connectDevice(device.getAddress());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialogMessage.dialogDismiss();
                        if (connected) {
                            PosPay1Activity.macAddress = device.getAddress();
                            Intent intent = new Intent();
                            putResult(intent, device);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            AppToast.showLongText(PairedDeviceList.this, "蓝牙链接失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Connects the reader at the given address and returns true only when it is connected; it is
     * called on a worker thread, so it may block.
     */
    protected abstract boolean connectDevice(String address);

    /**
     * The default result carries only the address under "device"; subclasses can override this to
     * add extras before setResult is called.
     */
    protected void putResult(Intent intent, BluetoothDevice device) {
        intent.putExtra("device", device.getAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a refused enable request shows a toast; other request codes and an accepted request
        // are ignored here.
        if (requestCode == 3 && resultCode != RESULT_OK) {
            AppToast.showLongText(this, "蓝牙未打开");
        }
    }
}
