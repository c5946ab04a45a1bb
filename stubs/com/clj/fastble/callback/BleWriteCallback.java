// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the write callback, with the members HomeFragment overrides.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * onWriteSuccess(current, total, justWrite) when the data reached the device, or
 * onWriteFailure (main thread).
 */
public abstract class BleWriteCallback {

    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
