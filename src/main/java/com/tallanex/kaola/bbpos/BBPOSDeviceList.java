/*
 * Reuses PairedDeviceList unchanged and connects through BBPosMainUtil's static connectDevice,
 * which runs on the base class's worker thread.
 */
package com.tallanex.kaola.bbpos;

import com.tallanex.kaola.activity.pay.posconnect.PairedDeviceList;

/**
 * 贝贝设备列表：列出已配对的设备，选中后连接，连上后返回 RESULT_OK
 */
public class BBPOSDeviceList extends PairedDeviceList {
    @Override
    protected boolean connectDevice(String address) {
        return BBPosMainUtil.connectDevice(address);
    }
}
