/*
 * Searches for a Bluetooth POS terminal whose advertised name equals PosPay1Activity.posSn, pairs
 * with it, connects, and returns the chosen address to the calling screen. onCreate registers
 * mReceiver and starts the refresh animation, and onResume either asks the user to enable
 * Bluetooth or starts discovery. The receiver connects to the first matching device through
 * connectTooth on a background thread. A listener then maps state codes 3, 4 and 5 to success,
 * failure and disconnect, and success sets the result and finishes. Tapping a list item instead
 * goes through a confirm dialog to the same connectTooth path, with cur_address, foundCount and
 * PosPay1Activity.macAddress shared between both paths.
 */
package com.tallanex.kaola.activity.pay.posconnect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.centerm.mpos.bluetooth.BLECommandController;
import com.centerm.mpos.util.ClsUtils;
import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.centerm.ctmpos.DialogMessage;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

public class AtyDeviceList1 extends Activity implements View.OnClickListener {

    private	Button search;
    /**
     * Passed as the pairing PIN to ClsUtils.setPin for every discovered device whose name matches
     * the POS serial.
     */
    private	String pwd = "0000"; //蓝牙链接密码
    private BLECommandController mBtCtler;
    private BluetoothAdapter mBtAdapter; //蓝牙适配器

    private ListView devicesList;

    private ArrayAdapter<String> mDevicesArrayAdapter;
    private Dialog mypDialog;
    private Button left;
    private Button right;

    private TextView title_text;
    private TextView title_msg;

    private ProgressDialog progress; //链接等待。。。。

    private DialogMessage dialogMessage;

    private ImageView iv_anim; //刷新动画
    private AnimationDrawable animationDrawable; //动画资源

    private AlertDialog alertDialog; //自己写的弹框

    /**
     * Holds the address of the device being connected. It is written by list clicks and by the
     * receiver, and read back when the result Intent is built.
     */
    public static String cur_address;

    String cur_name;

    boolean isFirst = true;

    /**
     * Created in a field initializer during Activity construction, so it binds to the main
     * thread's Looper. what 4 dismisses all dialogs, 3 dismisses them and returns the result, and
     * 1 restores the search button after a scan that found no match.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    dialogMessage.dialogDismiss();
                    if (progress!=null&&progress.isShowing()) {
                        progress.dismiss();
                    }
                    if (alertDialog!=null&&alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    break;
                case 3:
                    if (alertDialog!=null&&alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                    if (dialogMessage!=null) {
                        dialogMessage.dialogDismiss();
                    }
                    // Without a launching Intent there is no caller to return to, so the user is
                    // only prompted to continue on the POS. Otherwise the address is returned
                    // under the "device" extra.
                    if (getIntent()==null) {
                        AtyDeviceList1.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HProgress.prompt(AtyDeviceList1.this, "请在POS上继续操作");
                            }
                        });
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("device", cur_address);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                    break;
                case 1:
                    search.setClickable(true);
                    iv_anim.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                    animationDrawable.stop();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bluetoothset_new);

        //Register broadcast receiver for pairing and discovery actions
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        filter.addAction(BluetoothDevice.ACTION_FOUND); //add the device found action.
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registered here and unregistered in onDestroy, so its lifetime matches the Activity.
        this.registerReceiver(mReceiver, filter);


        // Created before initView because initView attaches it to the ListView.
        mDevicesArrayAdapter = new ArrayAdapter<String>(this,R.layout.device_name);

        dialogMessage = new DialogMessage(this);
        initView(); //初始化控件
        // The search button stays hidden while the first scan runs. It comes back through handler
        // message 1 or through a list item click.
        search.setClickable(false);
        search.setVisibility(View.GONE);

        // PosPay1Activity.stPosUtil must already be initialised before this screen starts, since
        // its getters are called here without a null check.
        mBtCtler = PosPay1Activity.stPosUtil.getmBtCtler();
        mBtAdapter = PosPay1Activity.stPosUtil.getmBtAdapter();

        animationDrawable.start();
        iv_anim.setVisibility(View.VISIBLE);

    }

    /**
     * Any inquiry in progress is cancelled first so startDiscovery begins a fresh one. Discovery
     * is asynchronous, and its results arrive as ACTION_FOUND and ACTION_DISCOVERY_FINISHED
     * broadcasts in mReceiver.
     */
    private void scanLeDevice() {
        if(mBtAdapter.isDiscovering()){
            mBtAdapter.cancelDiscovery();
        }
        mBtAdapter.startDiscovery();
    }

    private void initView() {
        iv_anim = (ImageView) findViewById(R.id.iv_anim);
        iv_anim.setBackgroundResource(R.drawable.network_anim); // 设置动画的背景
        iv_anim.setVisibility(View.GONE);
        // The cast needs network_anim to be an animation-list drawable; otherwise it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) iv_anim.getBackground();

        search = (Button) findViewById(R.id.search);
        search.setOnClickListener(this);

        devicesList = (ListView) findViewById(R.id.list_view1);
        devicesList.setAdapter(mDevicesArrayAdapter);
        devicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long id) {
                try {
                    // Scanning is stopped and the search UI reset before the chosen device is
                    // handled, so the user can start a new search after cancelling the dialog.
                    mBtCtler.stopScanBlueDevice();

                    search.setVisibility(View.VISIBLE);
                    search.setClickable(true);
                    animationDrawable.stop();
                    iv_anim.setVisibility(View.INVISIBLE);

                    // 条目文本为 "名称\n地址"，地址为最后17个字符
                    String temp = ((TextView) arg1).getText().toString();
                    // For the text "POS-01\n00:11:22:33:44:55" (length 24), name is substring(0,
                    // 6) = "POS-01" and the address is substring(7), the 17-character MAC. If the
                    // text is shorter than 18 characters, substring throws, the catch absorbs it,
                    // and the click has no effect.
                    String name = temp.substring(0, temp.length() - 18);
                    cur_name = name;
                    cur_address = temp.substring(temp.length() - 17);
                    showChooseDialog();
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // Acts only when the button label equals this literal exactly. A layout text that
                // differs would make the button do nothing.
                if (search.getText().toString().equals("重新搜索")) {
                    search.setClickable(false);
                    search.setVisibility(View.GONE);
                    // Old entries are cleared before the new scan so results from separate scans
                    // are not mixed.
                    mDevicesArrayAdapter.clear();
                    scanLeDevice();
                    animationDrawable.start();
                    iv_anim.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh confirm dialog on each selection, showing cur_name. It cannot be cancelled,
     * so the user must press one of its two buttons.
     */
    public void showChooseDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.device_conform_layout, null);
        title_text = (TextView) view.findViewById(R.id.title_text);
        title_msg = (TextView) view.findViewById(R.id.title_msg);
        title_text.setText("您选择连接的设备");
        title_msg.setText(cur_name);
        left = (Button) view.findViewById(R.id.device_left_btn);
        right = (Button) view.findViewById(R.id.device_rigth_btn);
        left.setOnClickListener(new LeftListener());
        right.setOnClickListener(new RightListener());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mypDialog = new Dialog(this, R.style.My_Theme_Dialog_Alert2);
        mypDialog.addContentView(view, params);
        mypDialog.setCancelable(false);// 触摸外部时dialog不小时
        mypDialog.setCanceledOnTouchOutside(false);
        // If showing the dialog fails, the error is logged instead of crashing the Activity.
        try {
            mypDialog.show();
        } catch (Exception e) {
            Log.e("dialog_show", "" + e);// 在此输出错误日志
        }
    }


    class RightListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The connecting notice is shown before the connection starts. The address is copied
            // to PosPay1Activity.macAddress so the payment screen sees the same device.
            dialogMessage.noticeDialog("正在连接" +cur_name,3, null);
            dialogMessage.cancelDialog(true);
            mypDialog.dismiss();
            PosPay1Activity.macAddress = cur_address;
            connectTooth(cur_address);
        }
    }

    class LeftListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            mypDialog.dismiss();
        }
    }


    /**
     * Runs connectBlueDevice1 on a new thread so the blocking connect stays off the UI thread.
     * Outcomes arrive through MyBluetoothListener.onStateChange.
     */
    public void connectTooth(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PosPay1Activity.stPosUtil.connectBlueDevice1(address, new MyBluetoothListener() {
                    @Override
                    public void onStateChange(int state) {
                        // State 3 dismisses the dialogs and, when a launching Intent exists,
                        // returns both "device" and "address" extras and finishes.
                        if (state == 3) //链接成功
                        {
                            if (alertDialog!=null&&alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                            if (dialogMessage!=null) {
                                dialogMessage.dialogDismiss();
                            }
                            if (getIntent() != null) {
                                Intent intent = new Intent();
                                intent.putExtra("device", cur_address);
                                intent.putExtra("address", address);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        } else if(state == 4)//链接失败
                        {
                            // foundCount is reset so that the next matching discovery broadcast
                            // can trigger a new connection attempt.
                            foundCount = 0;
                            if (dialogMessage!=null) {
                                dialogMessage.dialogDismiss();
                                runUiSetText(false,"链接失败");
                            }
                        }else if(state==5)//断开连接
                        {
                            if (dialogMessage!=null) {
                                dialogMessage.dialogDismiss();
                                runUiSetText(false,"链接断开");
                            }
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * With isHprogress true it shows both an HProgress prompt and a long toast, otherwise only the
     * toast. It is posted with runOnUiThread because callers may run on the connection thread.
     */
    private void runUiSetText(final boolean isHprogress, final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isHprogress) {
                    HProgress.prompt(AtyDeviceList1.this, msg);
                    AppToast.showLongText(AtyDeviceList1.this, msg);
                }else{
                    AppToast.showLongText(AtyDeviceList1.this, msg);
                }
            }
        });

    }

    /**
     * Counts matching devices seen during this Activity's life. Only the first one starts a
     * connection, and the count goes back to zero only on connection failure (state 4).
     */
    private int foundCount = 0;
    // The BroadcastReceiver that listens for discovered devices and
    // connects to the device whose name matches the POS serial number
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // BluetoothDevices when found.
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Devices with no known name are skipped, since they cannot be matched against the
                // serial.
                if (device.getName() != null) {
                    Log.d("BroadcastReceiver", "onReceive: " + device.getName());
                    // posSn must be non-null here, because equals is called on it directly.
                    if ((PosPay1Activity.posSn).equals(device.getName()))
                    {
                        // setPin and cancelPairingUserInput sit in separate try blocks, so a
                        // failure in one does not skip the other.
                        try {
                            ClsUtils.setPin(device.getClass(), device, pwd);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ClsUtils.cancelPairingUserInput(device.getClass(), device);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        foundCount++;
                        // If the same POS is reported twice, foundCount goes 1 then 2, and only
                        // the first report connects and stops scanning.
                        if (foundCount == 1) {
                            cur_address = device.getAddress();
                            animationDrawable.stop();
                            PosPay1Activity.macAddress = device.getAddress();
                            connectTooth(device.getAddress());
                            mBtCtler.stopScanBlueDevice();
                        }
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                // 搜索结束且未找到设备时允许重新搜索
                if (foundCount == 0) {
                    // The search button is restored only when no match was found. After a match,
                    // the UI waits for the connection outcome instead.
                    handler.sendEmptyMessage(1);
                }
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Discovery is cancelled whenever the screen leaves the foreground. onResume restarts it.
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        mBtCtler.stopScanBlueDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBtCtler.stopScanBlueDevice();
        mDevicesArrayAdapter.clear();
        // Paired with the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);

        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
    }

    /**
     * Runs on every resume, so returning to this screen restarts discovery. If Bluetooth is off,
     * the enable request uses request code 3, which onActivityResult handles.
     */
    protected void onResume() {
        super.onResume();
        if (mBtAdapter == null) {
            AppToast.showLongText(this,"检查系统有没有禁掉蓝牙权限");
            return;
        }
        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, 3);
        } else {
            scanLeDevice();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent result) {
        switch (requestCode) {
            case 3:
                // Scanning starts only once the user has turned Bluetooth on from the system
                // prompt.
                if (resultCode == Activity.RESULT_OK) { // 蓝牙设备已经打开，开始搜索蓝牙设备
                    scanLeDevice();
                } else { // 蓝牙设备未打开
                    // Duration 1 has the same value as Toast.LENGTH_LONG.
                    Toast.makeText(this, "蓝牙未打开", 1).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every key press stops scanning and clears the list before default handling, which for Back
     * finishes the Activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            mBtCtler.stopScanBlueDevice();
            mDevicesArrayAdapter.clear();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback for connection progress. State 3 means connected, 4 failed, and 5 disconnected, as
     * handled in connectTooth.
     */
    public interface MyBluetoothListener {
        void onStateChange(int state);
    }

}
