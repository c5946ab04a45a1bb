// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the connect callback, with the members HomeFragment overrides.
package com.clj.fastble.callback;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

/**
 * onStartConnect is called at once, then onConnectSuccess (with a BluetoothGatt whose services
 * are discovered) or onConnectFail on the main thread.
 */
public abstract class BleGattCallback {

    public abstract void onStartConnect();

    public abstract void onConnectFail(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status);
}
