/*
 * Lists Bluetooth readers reported by an Ans01Main instance and connects the tapped one, finishing
 * with RESULT_OK and the address under "device". Ans01Main pushes rows through refreshDevices and
 * connection outcomes through DeviceState, and the listener is set before any scan runs. Row text
 * and address are appended in the same callback, so positions in both lists line up. The tapped
 * address is kept in cur_address because the success callback carries only a state code.
 */
package com.tallanex.kaola.anfpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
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
 * 安福设备列表：Ans01Main 扫描设备，选中后连接，连上后返回 RESULT_OK
 */
public class Anf01posDeviceList extends Activity {
    private ArrayAdapter<String> mDevicesArrayAdapter;
    /** 设备地址，与列表行顺序相同 */
    private List<String> list = new ArrayList<>();
    private DialogMessage dialogMessage;
    private Ans01Main ans01Main;
    private String cur_address;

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
                // Saved before connecting because DeviceState reports success without the address.
                cur_address = list.get(position);
                dialogMessage.noticeDialog("正在连接" + mDevicesArrayAdapter.getItem(position), DialogMessage.TYPE_WAIT, null);
                // The connection runs on a worker thread inside Ans01Main, and its result comes
                // back through DeviceState on the UI thread.
                ans01Main.connectDevices(cur_address);
            }
        });
        // Here only scanning and connecting are called on this instance, and it is built without
        // an interface or request object.
        ans01Main = new Ans01Main(this, null, null);
        // init has to run before startScan because it fetches the Bluetooth adapter that startScan
        // checks; the first scan in onResume comes after onCreate, so this order holds.
        ans01Main.init();
        ans01Main.setListener(new Ans01Main.AnfDeviceListener() {
            @Override
            public void DeviceState(int state) {
                // Any other code, including the end-of-scan state that startScan always sends,
                // falls through with no action.
                if (state == 1001) {
                    dialogMessage.dialogDismiss();
                    // Published through the static field shared with the payment page as well as
                    // in the result intent.
                    PosPay1Activity.macAddress = cur_address;
                    Intent intent = new Intent();
                    intent.putExtra("device", cur_address);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (state == 1) {
                    dialogMessage.dialogDismiss();
                    AppToast.showLongText(Anf01posDeviceList.this, "蓝牙链接失败");
                }
            }

            @Override
            public void refreshDevices(String devicesName, String devicesAddress) {
                mDevicesArrayAdapter.add(devicesName + "\n" + devicesAddress);
                list.add(devicesAddress);
            }
        });
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null) {
            AppToast.showLongText(this, "检查系统有没有禁掉蓝牙权限");
        } else if (!btAdapter.isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 3);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanBlueDevice();
    }

    private void scanBlueDevice() {
        // Both lists are cleared first because refreshDevices only appends, so a second scan would
        // otherwise duplicate rows.
        mDevicesArrayAdapter.clear();
        list.clear();
        ans01Main.startScan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode != RESULT_OK) {
            AppToast.showLongText(this, "蓝牙未打开");
        }
    }
}
