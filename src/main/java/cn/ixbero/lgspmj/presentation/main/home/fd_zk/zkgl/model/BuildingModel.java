/*
 * Holds one building unit for display: estate and unit names and ids, an address, a select flag
 * for the pickers, and the doors attached to it. Fields are set one by one through setters with no
 * checks, and nothing here derives one field from another.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A building unit shown on the door cards and pickers. Serializable because DoorModel holds one.
 * buildingId holds the server's buildingInfoId.
 */
public class BuildingModel implements Serializable {
    private String buildingId;
    private String buildingInfoName;
    private String estateName;
    private String estateId;
    private String unitName;
    private String unitId;
    private String buildingAddr;
    /**
     * Picker selection flag; false by default and changed only through setSelect.
     */
    private boolean select;
    /**
     * Starts as an empty ArrayList, which is Serializable; serializing this model also requires
     * every DoorModel in the list to be Serializable. Each BuildingModel gets its own list, so
     * doors are shared between buildings only if setDoorModellist is given the same list.
     */
    private List<DoorModel> doorModellist = new ArrayList<>();

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingInfoName() {
        return buildingInfoName;
    }

    public void setBuildingInfoName(String buildingInfoName) {
        this.buildingInfoName = buildingInfoName;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<DoorModel> getDoorModellist() {
        return doorModellist;
    }

    public void setDoorModellist(List<DoorModel> doorModellist) {
        this.doorModellist = doorModellist;
    }
}
