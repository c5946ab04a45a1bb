package cn.ixbero.lgspmj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registers itself on the given context for Bluetooth on/off changes and passes each new adapter
 * state to the listener. The owner unregisters it.
 */
public class BtReceiver extends BroadcastReceiver {
    private final StatusListener listener;

    public BtReceiver(Context context, StatusListener listener) {
        this.listener = listener;
        context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onStatus(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR));
    }
}
