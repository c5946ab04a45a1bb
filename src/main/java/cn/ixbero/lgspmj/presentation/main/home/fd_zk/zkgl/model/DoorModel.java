/*
 * Serializable holder for one door: its id and facility name, Bluetooth key, MAC and serial
 * values, validity and info-complete flags kept as Strings, the id of a tenement whose info is
 * incomplete, a user code and description, a brand type, and nested OpenDoorBlueToothResultModel
 * and BuildingModel objects. Only setDoorId, setFacilityName and setBuildingModel return this for
 * chaining; the other setters return void.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.io.Serializable;

/**
 * Since this class is Serializable, its nested OpenDoorBlueToothResultModel and BuildingModel must
 * also be serializable whenever they are set and the object is written.
 */
public class DoorModel implements Serializable {
    private String doorId;
    private String facilityName;
    private String bluetoothKey;
    private String bluetoothMac;
    private String bluetoothSn;
    /**
     * Both flags are Strings, not booleans, so they carry whatever text they were given and can be
     * null; nothing here converts them.
     */
    private String isBluetoothValid;
    private String isInfoPerfect;
    /**
     * Held as a plain String with no link to isInfoPerfect in this class; any pairing of the two
     * is up to callers.
     */
    private String notPerfectTenementId;
    private OpenDoorBlueToothResultModel openDoorBlueToothResultModel;

    public String getBrandtype() {
        return brandtype;
    }

    public void setBrandtype(String brandtype) {
        this.brandtype = brandtype;
    }

    private String brandtype;
    private BuildingModel buildingModel;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    private String userCode;
    private String userDesc;

    public OpenDoorBlueToothResultModel getOpenDoorBlueToothResultModel() {
        return openDoorBlueToothResultModel;
    }

    public void setOpenDoorBlueToothResultModel(OpenDoorBlueToothResultModel openDoorBlueToothResultModel) {
        this.openDoorBlueToothResultModel = openDoorBlueToothResultModel;
    }

    public String getBluetoothSn() {
        return bluetoothSn;
    }

    public void setBluetoothSn(String bluetoothSn) {
        this.bluetoothSn = bluetoothSn;
    }

    public String getIsBluetoothValid() {
        return isBluetoothValid;
    }

    public void setIsBluetoothValid(String isBluetoothValid) {
        this.isBluetoothValid = isBluetoothValid;
    }

    public String getIsInfoPerfect() {
        return isInfoPerfect;
    }

    public void setIsInfoPerfect(String isInfoPerfect) {
        this.isInfoPerfect = isInfoPerfect;
    }

    public String getNotPerfectTenementId() {
        return notPerfectTenementId;
    }

    public void setNotPerfectTenementId(String notPerfectTenementId) {
        this.notPerfectTenementId = notPerfectTenementId;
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

    public String getDoorId() {
        return doorId;
    }

    /**
     * Returns this, so the id, name and building can be set in one chained expression.
     */
    public DoorModel setDoorId(String doorId) {
        this.doorId = doorId;
        return this;

    }

    public String getFacilityName() {
        return facilityName;
    }

    public DoorModel setFacilityName(String facilityName) {
        this.facilityName = facilityName;
        return this;
    }

    public BuildingModel getBuildingModel() {
        return buildingModel;
    }

    public DoorModel setBuildingModel(BuildingModel buildingModel) {
        this.buildingModel = buildingModel;
        return this;
    }
}
