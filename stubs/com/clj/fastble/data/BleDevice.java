// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// a device found by a scan.
package com.clj.fastble.data;

/**
 * A Bluetooth device seen by the stand-in scan. The app recognises its door by {@link #getMac()}
 * (HomeFragment compares the door's bluetoothMac with it); a stand-in door advertises a name of
 * its own, made from its serial number, so getName() never answers the MAC.
 */
public class BleDevice {

    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    /** The advertised name (a stand-in door's is made from its serial number). */
    public String getName() {
        return name;
    }

    /** The device address. */
    public String getMac() {
        return mac;
    }
}
