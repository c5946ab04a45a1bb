/*
 * Holds one facility record as plain fields: Bluetooth key and MAC, serial number, id, brand and
 * type codes, estate, building and unit ids and names, and three flags kept as strings. Apart from
 * field-by-field getters and setters, its only logic is getBuildingInfoFacilityname, which derives
 * a hyphen-joined label from the address, building name and facility name. No field is validated
 * or defaulted, so unset strings stay null and unset numbers stay 0.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.entity;

import com.briberel.comm.util.TextDrawableUtils;

public class HouseDoorEntity {

    private String bluetoothKey;
    private String bluetoothMac;
    private String brandtype;
    /**
     * Building id is a long, unlike the int estate and unit ids, so values beyond the int range
     * fit here.
     */
    private long buildid;
    private String buildingAddr;
    private String buildingName;
    private String estateName;
    private int estateid;
    private String facilityname;
    private int facilitytype;
    private String id;
    /**
     * The three flags below are strings rather than booleans and are returned exactly as set.
     */
    private String isBluetoothValid;
    private String isInfoPerfect;
    private String notPerfectTenementId;
    private String sn;

    private String unitName;
    private int unitid;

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

    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getFacilityname() {
        return facilityname;
    }

    public void setFacilityname(String facilityname) {
        this.facilityname = facilityname;
    }

    public int getEstateid() {
        return estateid;
    }

    public void setEstateid(int estateid) {
        this.estateid = estateid;
    }

    public long getBuildid() {
        return buildid;
    }

    public void setBuildid(long buildid) {
        this.buildid = buildid;
    }

    public int getUnitid() {
        return unitid;
    }

    public void setUnitid(int unitid) {
        this.unitid = unitid;
    }

    public int getFacilitytype() {
        return facilitytype;
    }

    public void setFacilitytype(int facilitytype) {
        this.facilitytype = facilitytype;
    }

    public String getBrandtype() {
        return brandtype;
    }

    public void setBrandtype(String brandtype) {
        this.brandtype = brandtype;
    }

    public String getEstateName() {
        return estateName;
    }

    public void setEstateName(String estateName) {
        this.estateName = estateName;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Appends each non-empty part followed by a hyphen, then drops the final hyphen; estateName
     * and unitName are not used. Example: buildingAddr "A", buildingName null, facilityname "Gate"
     * gives "A-", then "A-Gate-", then "A-Gate".
     */
    public String getBuildingInfoFacilityname() {
        String info = "";
        if (!TextDrawableUtils.isEmpty(buildingAddr)) {
            info = buildingAddr + "-";
        }
        if (!TextDrawableUtils.isEmpty(buildingName)) {
            info = info + buildingName + "-";
        }
        if (!TextDrawableUtils.isEmpty(facilityname)) {
            info = info + facilityname + "-";
        }
        // When all three parts are empty the string is still "", and substring(0, -1) would throw
        // StringIndexOutOfBoundsException, so it is returned as is.
        if (info.isEmpty()) {
            return info;
        }
        return info.substring(0, info.length() - 1);
    }
}
