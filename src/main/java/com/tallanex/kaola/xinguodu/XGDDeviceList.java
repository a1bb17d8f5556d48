/*
 * Lets the user pick a Bluetooth device: it scans through PosPay1Activity.xgdUntil and lists each
 * device found once. After the user confirms a row, it connects, then finishes with RESULT_OK and
 * the address in the device extra. onResume checks that Bluetooth exists and is on, asks the
 * system to enable it when it is off, and starts the first scan; later scans start from the search
 * button. A 15009 ms countdown ends each scan and brings back the search button. Found devices and
 * connect results arrive through mBluetoothListener, which fills the adapter rows and the list of
 * addresses at matching positions.
 */
package com.tallanex.kaola.xinguodu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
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

import com.tallanex.kaola.R;
import com.tallanex.kaola.activity.pay.PosPay1Activity;
import com.tallanex.kaola.centerm.ctmpos.DialogMessage;
import com.tallanex.kaola.utils.AppToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:  界面  
 */
public class XGDDeviceList extends Activity implements View.OnClickListener {
    private AlertDialog alertDialog;
    private Button search;
    private ListView devicesList;
    private ImageView iv_anim;
    private AnimationDrawable animationDrawable;
    private ArrayAdapter<String> mDevicesArrayAdapter;
    private BluetoothAdapter mBtAdapter;
    /**
     * MAC addresses in the same order as the adapter's rows, so a clicked row's position finds its
     * address.
     */
    private List<String> list = new ArrayList<>();
    private DialogMessage dialogMessage;
    private String cur_address;
    private String cur_name;
    private TextView title_text;
    private TextView title_msg;
    private Button left;
    private Button right;
    private Dialog mypDialog;
    /**
     * Stays true until a scan actually starts, so onResume keeps retrying while xgdUntil is
     * missing but does not rescan on later resumes.
     */
    private boolean isFirst = true;
    /**
     * Created by the first scan and restarted by later ones; its onFinish stops the scan.
     */
    CountDownTimer mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, which Android enforces with an
        // exception.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bluetoothset);
        // Created before initView, which attaches it to the list view.
        mDevicesArrayAdapter = new ArrayAdapter<>(this, R.layout.device_name);
        dialogMessage = new DialogMessage(this);
        initView();
        // The search button stays hidden and unclickable while a scan runs; it returns when a
        // device is picked, the timer ends or no scan can start.
        search.setClickable(false);
        search.setVisibility(View.GONE);
        animationDrawable.start();
        iv_anim.setVisibility(View.VISIBLE);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    private void initView() {
        iv_anim = findViewById(R.id.iv_anim);
        iv_anim.setBackgroundResource(R.drawable.network_anim);
        iv_anim.setVisibility(View.GONE);
        // The cast holds only because network_anim is set as the background just above and yields
        // an AnimationDrawable.
        animationDrawable = (AnimationDrawable) iv_anim.getBackground();
        search = findViewById(R.id.search);

        search.setOnClickListener(this);


        devicesList = findViewById(R.id.list_view1);
        devicesList.setAdapter(mDevicesArrayAdapter);
        devicesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    search.setVisibility(View.VISIBLE);
                    search.setClickable(true);
                    animationDrawable.stop();
                    iv_anim.setVisibility(View.INVISIBLE);
                    // Rows are TextViews holding the name and the MAC on two lines, so cur_name
                    // gets both lines while cur_address below gets the MAC alone.
                    String name = ((TextView) view).getText().toString();
                    cur_name = name;
                    cur_address = list.get(position);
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

                // A new scan starts only when the button's text is exactly 重新搜索; any other text
                // leaves the click with no effect.
                if (search.getText().toString().equals("重新搜索")) {
                    search.setClickable(false);
                    search.setVisibility(View.GONE);
                    // Clearing both together keeps rows and addresses aligned by index and lets
                    // devices seen before be listed again.
                    mDevicesArrayAdapter.clear();
                    list.clear();
                    scanBlueDevice();
                    animationDrawable.start();
                    iv_anim.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Asks the user to confirm cur_name; the left button only closes the dialog, and the right one
     * starts the connection.
     */
    public void showChooseDialog() {
        View inflate = LayoutInflater.from(this).inflate(
                R.layout.device_conform_layout, null);
        title_text = inflate.findViewById(R.id.title_text);
        title_msg = inflate.findViewById(R.id.title_msg);
        title_text.setText("您选择连接的设备");
        title_msg.setText(cur_name);
        left = inflate.findViewById(R.id.device_left_btn);
        right = inflate.findViewById(R.id.device_rigth_btn);
        left.setOnClickListener(new LeftListener());
        right.setOnClickListener(new RightListener());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mypDialog = new Dialog(this, R.style.My_Theme_Dialog_Alert2);
        mypDialog.addContentView(inflate, layoutParams);
        // With both cancel paths off, only the two buttons can close this dialog.
        mypDialog.setCancelable(false);
        mypDialog.setCanceledOnTouchOutside(false);
        try {
            mypDialog.show();
        } catch (Exception e) {
            Log.e("dialog_show", e + "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from touching this screen's views after it is gone.
        if (null != mCount) {
            mCount.cancel();
        }
        if (PosPay1Activity.xgdUntil != null) {
            PosPay1Activity.xgdUntil.stopScanBlueDevice();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getDefaultAdapter returns null on a device without Bluetooth support.
        if (mBtAdapter == null) {
            AppToast.showLongText(this, "检查系统有没有禁掉蓝牙权限");
            showSearchButton();
            return;
        }
        // If BT is not on, request that it be enabled.
        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 3 is the one onActivityResult checks, and the scan starts there once
            // Bluetooth is on.
            startActivityForResult(enableIntent, 3);
        } else {
            // Scanning needs PosPay1Activity.xgdUntil; without it the search button returns and
            // nothing is scanned. Only the first scan starts here.
            if (isFirst) {
                // isFirst blocks a second automatic scan when the user comes back to this screen.
                scanBlueDevice();
            }

        }

    }

    private void showSearchButton() {
        search.setClickable(true);
        iv_anim.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
        animationDrawable.stop();
    }

    /**
     * Each call starts or restarts the timer before the scan, so the scan window is measured from
     * here.
     */
    private void scanBlueDevice() {
        if (PosPay1Activity.xgdUntil == null) {
            showSearchButton();
            return;
        }
        if (isFirst) {
            // 9000 + 6009 gives a 15009 ms window; onTick does nothing, and only onFinish matters.
            mCount = new CountDownTimer(9000 + 6009, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // Skipped when the activity is finishing, so a closing screen's views are not
                    // touched.
                    if (!isFinishing()) {
                        search.setClickable(true);
                        iv_anim.setVisibility(View.GONE);
                        search.setVisibility(View.VISIBLE);
                        animationDrawable.stop();
                        PosPay1Activity.xgdUntil.stopScanBlueDevice();
                    }
                }
            }.start();
            isFirst = false;
        } else {
            if (null != mCount) {
                // start resets the end time, so each rescan gets the full 15009 ms again.
                mCount.start();
            }
        }

        // Found devices are reported back through mBluetoothListener.
        PosPay1Activity.xgdUntil.scanBlueDevice(

                mBluetoothListener);
    }

    class LeftListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            mypDialog.dismiss();
        }
    }

    class RightListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Shows a connecting notice with the chosen name; onDidConnectBlueDevice dismisses it.
            dialogMessage.noticeDialog("正在连接"+cur_name,3,null);
            mypDialog.dismiss();
            // The address is stored on PosPay1Activity before the connect call.
            PosPay1Activity.macAddress = cur_address;
            // The scan is stopped once the connect request is made.
            PosPay1Activity.xgdUntil.connectBlueDevice(cur_address);
            PosPay1Activity.xgdUntil.stopScanBlueDevice();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            // Reached after the enable request from onResume; a refusal brings the search button
            // back instead of scanning.
            if (resultCode == Activity.RESULT_OK) {
                scanBlueDevice();
            } else {
                // User did not enable Bluetooth or an error occurred
                Toast.makeText(this, "蓝牙未打开", Toast.LENGTH_LONG).show();
                showSearchButton();
            }
        }
    }

    /**
     * Passed to xgdUntil.scanBlueDevice; this activity implements it in mBluetoothListener.
     */
    public interface XGDBluetoothListener {

        void onFindBlueDevice(String devName, String devMac);

        void onDidConnectBlueDevice(boolean fashlegal);

    }

    private XGDBluetoothListener mBluetoothListener = new XGDBluetoothListener() {

        @Override
        public void onFindBlueDevice(String devName, String devMac) {
            // A linear check by MAC means a device reported twice keeps its single row.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).equals(devMac)) {
                    return;
                }

            }
            // Row text puts the name and the MAC on separate lines, and the row click later reads
            // this text back.
            mDevicesArrayAdapter.add(devName + "\n" + devMac);
            list.add(devMac);
            mDevicesArrayAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDidConnectBlueDevice(boolean fashlegal) {
            // On success, open dialogs are closed and the chosen address goes back to the caller
            // in the device extra.
            if (fashlegal) {

                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                if (dialogMessage != null) {
                    dialogMessage.dialogDismiss();
                }
                if (getIntent() != null) {

                    Intent intent = new Intent();
                    intent.putExtra("device", cur_address);

                    XGDDeviceList.this.setResult(RESULT_OK, intent);
                    finish();
                }

            } else {
                // A failed connect is reported only while the screen is still open.
                if (dialogMessage != null && !isFinishing()) {
                    dialogMessage.dialogDismiss();
                    AppToast.showLongText(XGDDeviceList.this, "蓝牙链接失败");
                }

            }
        }
    };

}
