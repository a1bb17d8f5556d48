package com.tallanex.kaola.anfpos;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.HProgress;

import java.io.IOException;

import posdevice.CardReader;

/**
 * 安福（合利宝 AF01）刷卡器，密码在手机上输入
 */
public class Ans01Main {
    private static final String TAG = "Ans01Main";
    private Activity mContext;
    private PosMainInterface posInterface;
    private BrushCalorieOfConsumptionRequestDTO brushCalorie;
    private BluetoothAdapter mBtAdapter;
    /**
     * DeviceState：1001 连接成功，1 连接失败，1064 扫描结束
     */
    private AnfDeviceListener mListener;

    public Ans01Main(Activity mContext, PosMainInterface posInterface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.posInterface = posInterface;
        this.brushCalorie = brushCalorie;
    }

    public interface AnfDeviceListener {
        void DeviceState(int state);

        void refreshDevices(String devicesName, String devicesAddress);
    }

    public void setListener(AnfDeviceListener mListener) {
        this.mListener = mListener;
    }

    public void init() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    //扫描设备：列出已配对的设备
    public void startScan() {
        if (mBtAdapter != null && mBtAdapter.isEnabled()) {
            for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
                mListener.refreshDevices(device.getName(), device.getAddress());
            }
        }
        mListener.DeviceState(1064);
    }

    //连接设备
    public void connectDevices(final String address) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean connected = CardReader.connect(address);
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mListener.DeviceState(connected ? 1001 : 1);
                    }
                });
            }
        }).start();
    }

    //读终端号，做绑定检测
    public void getSn() {
        HProgress.prompt(mContext, "正在获取设备信息..");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String sn = CardReader.getSn();
                    AppLog.i(TAG, "Sn ===" + sn);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            brushCalorie.setSn(sn);
                            HProgress.dismiss();
                            posInterface.requestPosBind(1, sn);
                        }
                    });
                } catch (IOException e) {
                    onFail("获取设备信息失败");
                }
            }
        }).start();
    }

    /**
     * 导入工作密钥后刷卡，再显示密码输入。pinKey、macKey 为密钥后接 8 位校验值
     */
    public void importWorkingKey(final String pinKey, final String macKey, String amount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!CardReader.loadWorkKeys(pinKey.substring(0, pinKey.length() - 8), pinKey.substring(pinKey.length() - 8),
                            macKey.substring(0, macKey.length() - 8), macKey.substring(macKey.length() - 8))) {
                        onFail("装载密钥失败");
                        return;
                    }
                } catch (IOException e) {
                    onFail("装载密钥失败");
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        posInterface.workKeySuccess(3, "0");
                        HProgress.prompt(mContext, "请刷卡");
                    }
                });
                try {
                    CardReader.Card card = CardReader.readCard();
                    brushCalorie.setCardNo(card.number);
                    brushCalorie.setCardValid(card.expiry);
                    brushCalorie.setTwoTrack(card.track2);
                    brushCalorie.setServiceCode(card.serviceCode);
                    brushCalorie.setAf064(card.mac);
                } catch (IOException e) {
                    onFail("刷卡失败，请重试");
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HProgress.dismiss();
                        posInterface.showPinView(true);
                    }
                });
            }
        }).start();
    }

    //加密手机上输入的密码，去签名
    public void setPin(final String pin) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    brushCalorie.setPassword(CardReader.encryptPin(pin));
                    brushCalorie.setSafetyControl("2600000000000000");
                } catch (IOException e) {
                    onFail("密码加密失败，请重新刷卡");
                    return;
                }
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        posInterface.toSignActivity(brushCalorie);
                    }
                });
            }
        }).start();
    }

    private void onFail(final String msg) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HProgress.dismiss();
                AppToast.showLongText(mContext, msg);
                mContext.finish();
            }
        });
    }

    public void disconnectDevice() {
        CardReader.disconnect();
    }
}
