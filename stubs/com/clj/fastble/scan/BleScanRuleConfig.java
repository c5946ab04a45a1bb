// Stand-in for the FastBle library and the Bluetooth door it talks to (a device, not served):
// the scan rule. Only the scan timeout is used by the app (HomeFragment.initBluetooth).
package com.clj.fastble.scan;

/**
 * How long a scan lasts. Built through {@link Builder}; BleManager.initScanRule keeps it.
 */
public class BleScanRuleConfig {

    /** FastBle's default scan time, used when the builder is not given one. */
    private long scanTimeOut = 10000;

    /**
     * Milliseconds after which a scan ends with onScanFinished; 0 or less scans until cancelled.
     * Read by the stand-in BleManager (the real FastBle getter of the same name).
     */
    public long getScanTimeOut() {
        return scanTimeOut;
    }

    public static class Builder {

        private long scanTimeOut = 10000;

        public Builder setScanTimeOut(long timeOut) {
            this.scanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            BleScanRuleConfig config = new BleScanRuleConfig();
            config.scanTimeOut = scanTimeOut;
            return config;
        }
    }
}
