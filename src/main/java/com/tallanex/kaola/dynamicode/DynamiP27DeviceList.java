/*
 * Lets the user pick a card reader from a Bluetooth scan run by CDCSwiperController and connect to
 * it. Each scanned device not already listed is appended both as a name-and-address row in the
 * adapter and as an address in list, so a row position indexes its address. Tapping a row stops
 * the scan, shows a button-less wait dialog and connects on a worker thread. Success stores the
 * address in PosPay1Activity.macAddress and finishes with RESULT_OK and a "device" extra; failure
 * only dismisses the dialog and shows a toast.
 */
package com.tallanex.kaola.dynamicode;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;
import com.dynamicode.p27.lib.inter.CDCSwiperController;
import com.dynamicode.p27.lib.inter.DCSwiperControllerListener;
import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.centerm.ctmpos.DialogMessage;
import com.tallanex.kaola.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 天易（Dynamicode P27）设备列表：用 SDK 扫描设备，选中后连接，连上后返回 RESULT_OK。
 * 不用 DynamiP27Main：它的控制器是静态的，在这里重新 init 会换掉刷卡界面的回调。
 */
public class DynamiP27DeviceList extends Activity {
    private ArrayAdapter<String> mDevicesArrayAdapter;
    /** 设备地址，与列表行顺序相同 */
    private List<String> list = new ArrayList<>();
    private DialogMessage dialogMessage;
    private CDCSwiperController m_dcswiperController;
    private String cur_address;

    private DCSwiperControllerListener listener = new DCSwiperControllerListener() {
        @Override
        public void onDeviceListRefresh(List<DcBleDevice> listDevices) {
            for (DcBleDevice ble : listDevices) {
                // A refresh can repeat devices already shown; the address check keeps one row per
                // address.
                if (!list.contains(ble.getAddress())) {
                    mDevicesArrayAdapter.add(ble.getDeviceName() + "\n" + ble.getAddress());
                    list.add(ble.getAddress());
                }
            }
        }

        @Override
        public void onDeviceConnected() {
            dialogMessage.dialogDismiss();
            PosPay1Activity.macAddress = cur_address;
            Intent intent = new Intent();
            intent.putExtra("device", cur_address);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onDeviceConnectedFailed() {
            dialogMessage.dialogDismiss();
            AppToast.showLongText(DynamiP27DeviceList.this, "连接设备失败");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
                // Rows and list are appended and cleared together, so position picks the address
                // of the tapped row.
                cur_address = list.get(position);
                dialogMessage.noticeDialog("正在连接" + mDevicesArrayAdapter.getItem(position), DialogMessage.TYPE_WAIT, null);
                // Scanning stays off from here on. It restarts only through the search button or
                // the next onResume, and that holds after a failed connect too.
                m_dcswiperController.stopScan();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // connectDevice is called off the UI thread; its second argument is the
                        // same 10 that startScan receives.
                        m_dcswiperController.connectDevice(cur_address, 10);
                    }
                }).start();
            }
        });
        // Created in onCreate so it exists before onResume first calls scanBlueDevice; it is given
        // the application context rather than the activity.
        m_dcswiperController = new CDCSwiperController(getApplicationContext(), listener);
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter only a toast is shown; the activity stays open and onResume still starts
        // a scan.
        if (btAdapter == null) {
            AppToast.showLongText(this, "检查系统有没有禁掉蓝牙权限");
        } else if (!btAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after the enable-Bluetooth prompt returns, because
        // onActivityResult is delivered before onResume.
        scanBlueDevice();
    }

    private void scanBlueDevice() {
        // Both collections are cleared together to keep row positions and addresses aligned.
        mDevicesArrayAdapter.clear();
        list.clear();
        m_dcswiperController.startScan(null, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the enable prompt started in onCreate; a refusal only shows a
        // toast.
        if (requestCode == 3 && resultCode != RESULT_OK) {
            AppToast.showLongText(this, "蓝牙未打开");
        }
    }
}
