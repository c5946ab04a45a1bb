/*
 * Holds one building unit as the server sends it: names and ids for the estate, building and unit,
 * an address and, on one page only, a door list plus a user code and description. The fields are
 * plain strings set and read through accessors, with no checks and no derived values.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.entity;

import java.util.List;

/**
 * A building unit. Only the buildings-doorDevice page fills doorDeviceYDtoList, userCode and
 * userDesc.
 */
public class BuildingEntity {
    private String buildingName;
    /**
     * Server id of the building; BuildingModel keeps it under the name buildingId.
     */
    private String buildingInfoId;
    private String estateName;
    private String estateId;
    private String unitName;
    private String unitId;
    private String buildingAddr;
    /**
     * Null on pages that don't fill it, since no default list is assigned, so callers check for
     * null before iterating.
     */
    private List<HouseDoorEntity> doorDeviceYDtoList;
    /**
     * userCode and userDesc share their names with fields of UserEntity.BluetoothInfo and
     * UserModel.
     */
    private String userCode;
    private String userDesc;

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getBuildingInfoId() {
        return buildingInfoId;
    }

    public void setBuildingInfoId(String buildingInfoId) {
        this.buildingInfoId = buildingInfoId;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = estateId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public List<HouseDoorEntity> getDoorDeviceYDtoList() {
        return doorDeviceYDtoList;
    }

    public void setDoorDeviceYDtoList(List<HouseDoorEntity> doorDeviceYDtoList) {
        this.doorDeviceYDtoList = doorDeviceYDtoList;
    }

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
}
