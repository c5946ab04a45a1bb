/*
 * A serializable record of one registered address, holding the name and id of the street, estate,
 * building and house, the full homeAddress text and a select flag. It carries the same level pairs
 * as SelectHourseModel but has no unitId and no level type. toString returns homeAddress alone, so
 * anything that shows the object by its string gets just that text.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.model;

import java.io.Serializable;

/**
 * 登记地址: street, estate, building and house of an earlier registration. toString is the row
 * text of the record dialog.
 */
public class WgbBuilding implements Serializable {
    private String streetName;
    private String streetId;
    private String estateName;
    private String estateId;
    private String buildingAddr;
    private String buildingInfoId;
    private String houseName;
    private String houseId;
    /**
     * Never built from the name fields here; it is set on its own and can differ from them.
     */
    private String homeAddress;
    /**
     * Defaults to false and is not part of toString, so a selected row reads the same as an
     * unselected one.
     */
    private boolean select;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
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

    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public String getBuildingInfoId() {
        return buildingInfoId;
    }

    public void setBuildingInfoId(String buildingInfoId) {
        this.buildingInfoId = buildingInfoId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Changing this changes the text of every row that renders the object through toString.
        return homeAddress;
    }
}
