/*
 * Drives a Bluetooth card reader through one CDCSwiperController, covering scanning, connecting,
 * reading device info, loading working keys, reading a swiped or inserted card and obtaining a PIN
 * block. Controller events arrive in the listener field, which forwards device-level events to the
 * caller's DynamiDeviceListener and hands results to PosMainInterface for the bind request, the
 * PIN view and the sign screen. One BrushCalorieOfConsumptionRequestDTO is filled step by step
 * across these callbacks and is passed on once the PIN block is set. The expected order is init,
 * then startScan, connectDevices, getSn, importWorkingKey, card reading, then PIN entry either on
 * the device or through setPin. Most error, timeout and bad-card paths dismiss the progress prompt
 * and finish the activity.
 */
package com.tallanex.kaola.dynamicode;

import android.app.Activity;
import android.text.TextUtils;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;
import com.dynamicode.p27.lib.inter.CDCSwiperController;
import com.dynamicode.p27.lib.inter.DCSwiperControllerListener;
import com.tallanex.kaola.jsondto.BrushCalorieOfConsumptionRequestDTO;
import com.tallanex.kaola.newland.utils.PosMainInterface;
import com.tallanex.kaola.utils.AppLog;
import com.tallanex.kaola.utils.AppToast;
import com.tallanex.kaola.utils.FormatTools;
import com.tallanex.kaola.utils.HProgress;
import com.tallanex.kaola.utils.StringTools;

import java.util.List;
import java.util.Map;

public class DynamiP27Main {

    /**
     * Receives scan results and numeric state events; it must be set before scanning or
     * connecting, because the callbacks call it without a null check.
     */
    DynamiDeviceListener mListener;
    private Activity mContext;
    private PosMainInterface me11Interface;

    /**
     * Static, so every instance shares one controller. init replaces it and disconnectDevice sets
     * it to null, so any method called after a disconnect needs init first.
     */
    private static CDCSwiperController m_dcswiperController; //Dynamicode设备操控
    /**
     * Filled across callbacks: sn in onReturnDeviceInfo, card fields in onReturnCardInfo, and the
     * password in onReturnPinBlock or setPin, before it goes to toSignActivity.
     */
    BrushCalorieOfConsumptionRequestDTO brushCalorie = null; //上传交易信息

    private String sn;
    /**
     * Set only by onReturnDeviceInfo; onReturnCardInfo reads it to choose between PIN entry on the
     * device and PIN entry in the app.
     */
    private String posType;
    private static final String TAG="DynamiP27Main";

    /**
     * True from getSn until device info or a timeout arrives; onTimeout uses it to choose the
     * message.
     */
    private boolean isGetSn=false;
    /**
     * Matched against codes in onError; DCSWIPER_ERROR_FAILED has no case there, so it gets the
     * default message.
     */
    public static final int DCSWIPER_ERROR_FAILED = 0x00010001;
    public static final int DCSWIPER_ERROR_READ_CARDNUMBER = 0x00001002;
    public static final int DCSWIPER_ERROR_READ_TRACK1 = 0x00001003;
    public static final int DCSWIPER_ERROR_READ_TRACK2 = 0x00001004;
    public static final int DCSWIPER_ERROR_READ_TRACK3 = 0x00001005;
    public static final int DCSWIPER_ERROR_SWIPER_IC = 0x00001006;
    public static final int DCSWIPER_ERROR_TRANSMITING = 0x00001007;
    public static final int DCSWIPER_ERROR_OPERATE_CARD = 0x00001008;
    public static final int DCSWIPER_ERROR_TRANS_REFUSE = 0x00002000;
    public static final int DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW = 0x00002001;
    public static final int DCSWIPER_ERROR_TRANS_EXCEPTION = 0x00002002;


    
    public DynamiP27Main(Activity mContext, PosMainInterface me11Interface, BrushCalorieOfConsumptionRequestDTO brushCalorie) {
        this.mContext = mContext;
        this.me11Interface = me11Interface;
        this.brushCalorie = brushCalorie;
    }

    /**
     * DeviceState receives 1001 after a connection, 1 after a failed connection and 1064 when a
     * scan stops; these are the only codes this class sends.
     */
    public interface DynamiDeviceListener {
        void DeviceState(int state);

        void refreshDevices(String devicesName, String devicesAddress);
    }

    public DynamiDeviceListener getListener() {
        return mListener;
    }

    public void setListener(DynamiDeviceListener mListener) {
        this.mListener = mListener;
    }

    
    /**
     * Implements the controller callbacks, reaching the activity, the request object and the
     * caller's interfaces through the enclosing instance.
     */
    private DCSwiperControllerListener listener=new DCSwiperControllerListener() {
        // 设备列表刷新时调用
        @Override
        public void onDeviceListRefresh(final List<DcBleDevice> listDevices) {
            // Makes one refreshDevices call per device, in list order; an empty list makes no
            // calls.
            for (DcBleDevice ble : listDevices) {
                mListener.refreshDevices(ble.getDeviceName(), ble.getAddress());
            }
        }

        @Override
        public void onDeviceConnected() {
            AppLog.i(TAG, "2016链接成功");
            mListener.DeviceState(1001);
        }

        @Override
        public void onDeviceConnectedFailed() {
            AppToast.showLongText(mContext, "连接设备失败");
            // Stops any running scan after the failed connection, before reporting state 1.
            m_dcswiperController.stopScan();
            mListener.DeviceState(1);
        }

        @Override
        public void onDeviceDisconnected() {
            AppToast.showLongText(mContext, "设备已断开");
        }

        // 设备扫描结束时调用
        @Override
        public void onDeviceScanStopped() {
            mListener.DeviceState(1064);
        }

        // 设备扫描中
        @Override
        public void onDeviceScanning() {
        }

        // 当swiperController.startSwiper()的时候读到了卡片时调用
        @Override
        public void onDetectedCard() {
                // The prompt stays up until a later path, such as onError, onReturnCardInfo or
                // onNeedInsertICCard, dismisses it.
                HProgress.prompt(mContext, "请稍等。。。");
        }

        @Override
        public void onError(int errorCode) {
            AppLog.i(TAG, String.valueOf(errorCode));
            try {
                // Every case, including default, falls through to dismissing the prompt and
                // finishing the activity, so any error ends the transaction screen.
                switch (errorCode) {
                    // 读卡号错误
                case DCSWIPER_ERROR_READ_CARDNUMBER:
                    AppToast.showLongText(mContext, "读卡号错误，请重试(002)");
                    break;
                case DCSWIPER_ERROR_READ_TRACK1:
                    AppToast.showLongText(mContext, "读卡号错误，请重试(003)");
                    break;
                case DCSWIPER_ERROR_READ_TRACK2:
                    AppToast.showLongText(mContext, "读卡号错误，请重试(004)");
                    break;
                case DCSWIPER_ERROR_READ_TRACK3:
                    AppToast.showLongText(mContext, "读卡号错误，请重试(005)");
                    break;
                case DCSWIPER_ERROR_SWIPER_IC:
                    AppToast.showLongText(mContext, "请刷IC卡");
                    break;
                    // 设备正在传输数据中，请等待传输结束
                case DCSWIPER_ERROR_TRANSMITING:
                    AppToast.showLongText(mContext, "设备正在通信中");
                    break;
                    // 卡操作错误，请重新刷卡
                case DCSWIPER_ERROR_OPERATE_CARD:
                    AppToast.showLongText(mContext, "卡操作错误，请重试");
                    break;
                case DCSWIPER_ERROR_TRANS_REFUSE:
                    AppToast.showLongText(mContext, "交易拒绝");
                    break;
                case DCSWIPER_ERROR_TRANS_SERVICE_NOTALLOW:
                    AppToast.showLongText(mContext, "服务不允许");
                    break;
                case DCSWIPER_ERROR_TRANS_EXCEPTION:
                    AppToast.showLongText(mContext, "交易异常");
                    break;
                default:
                    AppToast.showLongText(mContext, "操作错误，请重试");
                    break;
                }
                HProgress.dismiss();
                mContext.finish();
            } catch (final Exception e) {
                // Shows the toast on the UI thread, since this thread may have no Looper.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppToast.showShortText(mContext, "操作错误，请重试");
                    }
                });
                mContext.finish();
            }
        }

        // 读取卡信息
        @Override
        public void onReturnCardInfo(Map<String, String> map) {
            String ICCardFlag = map.get("ICCARDFLAG");
            String cardNumber;
            // A flag of "01" or "02" takes the IC path; a null flag or any other value is handled
            // as a magnetic-stripe card.
            if (ICCardFlag != null && (ICCardFlag.equals("01") || ICCardFlag.equals("02"))) {
                    AppLog.i(TAG, "ic 卡");

                    cardNumber = map.get("CARDNUMBER");
                    String tag59 = map.get("TAG59");

                // Rejects a null number, a number starting with eight zeros, or one that fails
                // both card checks. It shows a toast, dismisses the prompt, finishes and returns
                // before any PIN step.
                if (cardNumber == null || cardNumber.startsWith("00000000")
                        ||(!FormatTools.checkBankCard(cardNumber) && !FormatTools.validateCreditCard(cardNumber))) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.showLongText(mContext, "读取卡号有误，请重试");
                        }
                    });
                    HProgress.dismiss();
                    mContext.finish();
                    return;
                }
                brushCalorie.setCardNo(cardNumber);
                
                // Builds the terminal info only after the card number passes; the stripe branch
                // sets it before the check instead.
                brushCalorie.setTerminalBasicInfo(getTag59(tag59));
                
                AppLog.i(TAG," track2length: " + map.get("TRACK2LENGTH"));// 2磁道swiper长度
                brushCalorie.setTwoTrack(map.get("TRACK2"));


                AppLog.i(TAG,"track3length: " + map.get("TRACK3LENGTH"));// 3磁道长度
                AppLog.i(TAG,"needpin: " + map.get("NEEDPIN"));// 是否需要输入密码
                // ICDATA is copied only when present, so a missing value leaves whatever the
                // request already held.
                if (map.get("ICDATA") != null) {
                    brushCalorie.setIcRecord(map.get("ICDATA"));
                }
                String cardSeq = map.get("CRDSQN");
                // A value longer than three characters loses its first character, for example
                // "0001" becomes "001"; a null value is passed to setCardSeq as null here.
                if (cardSeq != null && cardSeq.length() > 3) {
                    cardSeq = cardSeq.substring(1);
                }

                AppLog.i(TAG,"CRDSQN:卡片序列号" + cardSeq);
                brushCalorie.setCardSeq(cardSeq);

                String expired = map.get("EXPIRED");
                // Keeps the first four characters, for example "251231" becomes "2512"; a shorter
                // or null value is stored unchanged.
                if (expired != null && expired.length() >= 4) {
                    AppLog.i(TAG,"expired: 有效期" + expired.substring(0, 4));
                    brushCalorie.setCardValid(expired.substring(0, 4));
                } else {
                    brushCalorie.setCardValid(expired);
                }

            } else {
                AppLog.i(TAG,"当前为磁条卡");
                cardNumber = map.get("CARDNUMBER");
                String tag59 = map.get("TAG59");
                // Unlike the IC branch, the terminal info is set before the card number is
                // validated.
                brushCalorie.setTerminalBasicInfo(getTag59(tag59));
                if (cardNumber == null || cardNumber.startsWith("00000000")
                        ||(!FormatTools.checkBankCard(cardNumber) && !FormatTools.validateCreditCard(cardNumber))) {

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppToast.showLongText(mContext, "读取卡号有误，请重试");
                        }
                    });

                    HProgress.dismiss();
                    mContext.finish();
                    return;
                }

                brushCalorie.setCardNo(cardNumber);

                AppLog.i(TAG,"track2length: " + map.get("TRACK2LENGTH"));// 2磁道swiper长度
                brushCalorie.setTwoTrack(map.get("TRACK2"));

                AppLog.i(TAG,"track3length: " + map.get("TRACK3LENGTH"));// 3磁道长度

                // Only the stripe branch stores the third track.
                brushCalorie.setThreeTrack(map.get("TRACK3"));


                AppLog.i(TAG,"needpin: " + map.get("NEEDPIN"));// 是否需要输入密码

                String cardSeq = map.get("CRDSQN");
                // A null sequence number skips setCardSeq entirely in this branch, leaving the
                // request's previous value.
                if (cardSeq != null) {

                    if (cardSeq.length() > 3) {
                        cardSeq = cardSeq.substring(1);
                    }

                    brushCalorie.setCardSeq(cardSeq);
                    AppLog.i(TAG,"CRDSQN:卡片序列号" + cardSeq);
                }

                String expired = map.get("EXPIRED");
                if (expired != null && expired.length() >= 4) {
                    brushCalorie.setCardValid(expired.substring(0, 4));
                    AppLog.i(TAG,"expired: 有效期" + expired.substring(0, 4));
                } else {
                    brushCalorie.setCardValid(expired);
                }

            }
                // Reached by both branches once the card number is accepted.
                brushCalorie.setAf064("");

                HProgress.dismiss();

                // A device type containing "84" or "31" asks the reader for the PIN with a 30
                // wait, and the result comes back in onReturnPinBlock. Any other type, including
                // one not yet fetched, opens the app's PIN view, which leads to setPin.
                if (!TextUtils.isEmpty(posType) && (posType.indexOf("84") != -1 || posType.indexOf("31") != -1)) {
                    m_dcswiperController.getPinBlock(30);
                } else {
                    pinInput();
                }    
        }

        // Returns an empty string for null or empty input. Otherwise it appends a version field
        // and wraps the result in a "PI" header that holds the byte count.
        private String getTag59(String tag59) {

            String t59 = "";
         
            if (tag59 != null && !tag59.equals("")) {
                String m_version = "V1.0.1";
                String s_version = StringTools.toHexString(m_version);

                // The "08" field holds a two-digit hex byte count and then the hex version. A
                // 12-digit s_version gives "080C" followed by those digits.
                String version = "08" + String.format("%02X", s_version.length() / 2) + s_version;
                t59 = tag59 + version;
                // The length is half the hex digit count, written as three decimal digits. A
                // 20-digit tag59 plus the 16-digit version field makes 36 digits, which gives the
                // prefix "PI018".
                t59 = "PI" + String.format("%03d", t59.length() / 2) + t59;

            }
            return t59;
        }

        // 获取设备信息时调用，获得的结果在deviceInfo中
        @Override
        public void onReturnDeviceInfo(Map<String, String> deviceInfo) {
            // Stores the type and the serial for later steps, copies the serial into the request,
            // and clears isGetSn so later timeouts use the generic message.
            posType = deviceInfo.get("POSTYPE");
            sn = deviceInfo.get("KSN");
            AppLog.i(TAG, "Sn ===" + sn);
            brushCalorie.setSn(sn);

            isGetSn=false;
            HProgress.dismiss();
            // Hands the serial to the host for binding; this class does nothing further until keys
            // are imported.
            me11Interface.requestPosBind(1, sn);
        }

        // 获取pinblock时调用，结果在pinBlock中
        @Override
        public void onReturnPinBlock(String pinBlock) {
            brushCalorie.setPassword(pinBlock);
            // The same fixed value is set in setPin, so both PIN paths produce the same request
            // fields.
            brushCalorie.setSafetyControl("2600000000000000");
            me11Interface.toSignActivity(brushCalorie);
        }

        // 检测到需要插IC卡的时候调用
        @Override
        public void onNeedInsertICCard() {
            // A swipe on a card that must be inserted ends the transaction screen rather than
            // waiting for a retry.
            AppToast.showLongText(mContext, "需要插卡 ，而不是刷卡 ,请重新操作");
            HProgress.dismiss();
            mContext.finish();
        }

        // 等待刷卡或插卡时调用
        @Override
        public void onWaitingForCardSwipe() {
            // 提示用户刷卡或插卡
            HProgress.prompt(mContext, "请刷卡和插卡后 ，稍等片刻");
        }

        @Override
        public void onWaitingForDevice() {
        }

        // 用户按下cancel键时调用
        @Override
        public void onPressCancleKey() {
        }

        // 超时调用
        @Override
        public void onTimeout() {
            String sw = "";
            // isGetSn picks the device-info message and is cleared, so the next timeout reports
            // the general case.
            if (isGetSn) {
                AppLog.i(TAG, "获取设备信息超时");
                isGetSn=false;
                sw = "获取设备信息超时，请重启pos机，或者取消蓝牙配对，尝试一下";
            } else {
                AppLog.i(TAG, "操作其他模块超时");
                sw = "超时，请重启pos机，或者取消蓝牙配对，尝试一下";

            }
            // The first try posts the toast to the UI thread, since this thread may have no
            // Looper. The catch repeats the toast, event and finish if that fails.
            try {
                final String text = sw;
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppToast.showLongText(mContext, text);
                    }
                });
                AppLog.umengOnEvent(mContext, "p27device_time_out");
                HProgress.dismiss();
                mContext.finish();

            } catch (Exception e) {
                AppToast.showLongText(mContext, sw);
                AppLog.umengOnEvent(mContext, "p27device_time_out");
                mContext.finish();
            }

        }
    };

    /**
     * Must run before any other controller method, since they all use m_dcswiperController without
     * a null check.
     */
    public void init() {
        m_dcswiperController = new CDCSwiperController(mContext
                .getApplicationContext(), listener);

    }

    //连接设备
    public void connectDevices(final String address) {
        // connectDevice runs on a new thread with a 10 timeout; the outcome arrives through
        // onDeviceConnected or onDeviceConnectedFailed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                m_dcswiperController.connectDevice(address, 10);
            }
        }).start();
    }

    //获取设备信息
    public void getSn() {
        HProgress.prompt(mContext,"正在获取设备信息..");
        // Set before the worker thread starts, so a timeout during the fetch already sees it.
        isGetSn=true;

        new Thread(new Runnable() {
            @Override
            public void run() {
                m_dcswiperController.getDeviceInfo();
            }
        }).start();
    }

    //扫描设备
    public void startScan() {
        // 扫描的结果在 onDeviceListRefresh中返回
        m_dcswiperController.startScan(null, 10);
    }

    //导入工作密钥
    public void importWorkingKey(String pinKey, String macKey,String amount) {
        AppLog.i(TAG,"importWorkingKey");
        // On success, card reading starts at once with the same amount. On failure there is only a
        // toast: no finish and no prompt change.
        if (m_dcswiperController.importWorkingKey(new String(""),pinKey, macKey)) {
            AppLog.i(TAG,"装载密钥成功");
            swipOrInsertCard(amount);
        } else {
            AppToast.showLongText(mContext, "装载密钥失败");
        }
    }

    //插卡、刷卡
    public void swipOrInsertCard(String amount) {
        // A non-null amount uses parameter 2 and that amount. A null amount uses parameter 4 and
        // "0.00". Both wait 30 for a card.
        if (amount != null) {
            m_dcswiperController.setSwiperParameters(1, new Integer(2));
            m_dcswiperController.startSwiper(amount, 30);
        } else {
            m_dcswiperController.setSwiperParameters(1, new Integer(4));
            m_dcswiperController.startSwiper("0.00", 30);
        }
    }

    //显示输入密码界面
    private void pinInput() {
        // Posted through runOnUiThread so the view change runs on the UI thread, whichever thread
        // delivered the card info.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                me11Interface.showPinView(true);
            }
        });
    }

    //加密密码
    public void setPin(final String strPin) {
        // encryptPin runs on a worker thread. The request then gets the same password and safety
        // fields as onReturnPinBlock before moving to signing on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String pinBlock = m_dcswiperController.encryptPin(strPin);
                brushCalorie.setPassword(pinBlock);
                brushCalorie.setSafetyControl("2600000000000000");

                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        me11Interface.toSignActivity(brushCalorie);
                    }
                });

            }
        }).start();
    }

    /**
     * After this, any controller call made before the next init throws a NullPointerException.
     */
    public void disconnectDevice() {
        m_dcswiperController.disconnectDevice();
        m_dcswiperController.resetSwiperController();
        m_dcswiperController = null;
    }

}
