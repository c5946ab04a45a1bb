/*
 * A serializable record of one Bluetooth door-open attempt, holding the door and building it
 * targeted, the key and MAC used, the outcome, a remark and the time taken. Every field is a
 * String with a plain getter and setter and reads as null until set, so numeric values must be
 * parsed by whoever reads them. A field added later must also be Serializable, or serializing the
 * whole object fails.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.io.Serializable;

/**
 * 蓝牙开门记录. result is "1" for success and "0" for failure; totalTime is in milliseconds.
 */
public class OpenDoorBlueToothResultModel implements Serializable {
    private String brandtype;
    private String buildingAddr;
    private String doorDeviceId;
    private String sn;
    private String unitName;
    private String bluetoothKey;
    private String bluetoothMac;
    /**
     * Kept as text rather than a boolean, so any value other than "1" or "0", null included,
     * passes through unchanged; compare it as a string.
     */
    private String result;
    private String remark;
    /**
     * Held as text, e.g. "1500" for one and a half seconds; arithmetic needs a parse, which fails
     * on null or non-digit text.
     */
    private String totalTime;

    public String getBrandtype() {
        return brandtype;
    }

    public void setBrandtype(String brandtype) {
        this.brandtype = brandtype;
    }

    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public String getDoorDeviceId() {
        return doorDeviceId;
    }

    public void setDoorDeviceId(String doorDeviceId) {
        this.doorDeviceId = doorDeviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getBluetoothKey() {
        return bluetoothKey;
    }

    public void setBluetoothKey(String bluetoothKey) {
        this.bluetoothKey = bluetoothKey;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }
}
