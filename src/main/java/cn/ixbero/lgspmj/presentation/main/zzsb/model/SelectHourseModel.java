/*
 * A serializable option row for the street, estate, building and house pickers. One class carries
 * the fields of every level, and type says which name and id pair applies. showName and queryId
 * pick that pair, so a picker can display a row and query the next level without branching on the
 * level itself. select is a flag kept with the row.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.model;

import java.io.Serializable;

/**
 * An address option of the selfApply pickers. type is the level it was loaded for: 3 street,
 * 0 estate, 1 building, 2 house.
 */
public class SelectHourseModel implements Serializable {
    /**
     * Defaults to 0, which reads as an estate, so a row built without setType shows estateName and
     * queries by estateId.
     */
    private int type;
    private boolean select;
    private String streetName;
    private String streetId;
    private String estateName;
    private String estateId;
    private String buildingAddr;
    private String buildingInfoId;
    /**
     * Read by neither showName nor queryId; it is reachable only through its getter.
     */
    private String unitId;
    private String houseName;
    private String houseId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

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

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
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

    /**
     * Name of the option at its level: 3 street, 0 estate, 1 building, 2 house.
     */
    public String showName() {
        // Levels are checked in the order 3, 0, 1; type 2 or any unknown value falls through to
        // houseName. Example: type 1 returns buildingAddr.
        if (type == 3) {
            return streetName;
        } else if (type == 0) {
            return estateName;
        } else if (type == 1) {
            return buildingAddr;
        }
        return houseName;
    }

    /**
     * Id of the option at its level, the one the next level is queried by.
     */
    public String queryId() {
        // Uses the same branch order as showName, so the id always comes from the same level as
        // the shown name; a type outside 0 to 3 yields houseId.
        if (type == 3) {
            return streetId;
        } else if (type == 0) {
            return estateId;
        } else if (type == 1) {
            return buildingInfoId;
        }
        return houseId;
    }
}
