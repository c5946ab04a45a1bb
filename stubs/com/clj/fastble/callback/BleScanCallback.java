// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the scan callback, with the members HomeFragment overrides.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Called on the main thread: onScanStarted once, onScanning for each device found, then
 * onScanFinished with every device found (not after BleManager.cancelScan()).
 */
public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
