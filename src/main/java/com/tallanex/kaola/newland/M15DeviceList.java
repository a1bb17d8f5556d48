/*
 * Reuses the paired-device list screen and supplies only the connect step, which goes to the
 * static connect that ME15PosMain inherits from PosMain and returns whether the reader connected.
 */
package com.tallanex.kaola.newland;

import com.tallanex.kaola.activity.pay.posconnect.PairedDeviceList;

/**
 * 新大陆ME15设备列表：列出已配对的设备，选中后连接，连上后返回 RESULT_OK
 */
public class M15DeviceList extends PairedDeviceList {
    @Override
    protected boolean connectDevice(String address) {
        return ME15PosMain.connectDevice(address);
    }
}
