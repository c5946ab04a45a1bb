// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the error handed to the failure callbacks.
package com.clj.fastble.exception;

/**
 * A Bluetooth failure: FastBle's code (100 timeout, 101 GATT, 102 other) and a description.
 */
public class BleException {

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
