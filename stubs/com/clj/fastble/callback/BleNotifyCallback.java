// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the notify callback, with the members HomeFragment overrides.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * onNotifySuccess once notifications are on; then every frame the door sends arrives in
 * onCharacteristicChanged (main thread).
 */
public abstract class BleNotifyCallback {

    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
