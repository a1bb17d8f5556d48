// Stand-in for the Dynamicode P27 SDK's controller callbacks (delivered on the main thread).
package com.dynamicode.p27.lib.inter;

import com.dynamicode.p27.lib.bluetooth4.DcBleDevice;

import java.util.List;
import java.util.Map;

public interface DCSwiperControllerListener {
    default void onDeviceListRefresh(List<DcBleDevice> listDevices) {}

    default void onDeviceConnected() {}

    default void onDeviceConnectedFailed() {}

    default void onDeviceDisconnected() {}

    default void onDeviceScanStopped() {}

    default void onDeviceScanning() {}

    default void onDetectedCard() {}

    default void onError(int errorCode) {}

    default void onReturnCardInfo(Map<String, String> map) {}

    default void onReturnDeviceInfo(Map<String, String> deviceInfo) {}

    default void onReturnPinBlock(String pinBlock) {}

    default void onNeedInsertICCard() {}

    default void onWaitingForCardSwipe() {}

    default void onWaitingForDevice() {}

    default void onPressCancleKey() {}

    default void onTimeout() {}
}
