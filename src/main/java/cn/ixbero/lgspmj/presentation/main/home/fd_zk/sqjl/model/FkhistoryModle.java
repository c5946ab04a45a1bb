/*
 * Holds one visitor-history record as plain string properties with getters and setters. Only
 * getHourseInfo computes anything: it joins the building address and building name into one
 * display line.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.sqjl.model;

import com.briberel.comm.util.TextDrawableUtils;

public class FkhistoryModle {

    private String status;
    private String tenementid;
    private String createtime;
    private String sn;
    private String estateName;
    private String buildingName;
    private String unitName;
    private String housename;
    private String guestMobile;
    private String remark;
    private String buildingAddr;

    public String getBuildingAddr() {
        return buildingAddr;
    }

    public void setBuildingAddr(String buildingAddr) {
        this.buildingAddr = buildingAddr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTenementid() {
        return tenementid;
    }

    public void setTenementid(String tenementid) {
        this.tenementid = tenementid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getGuestMobile() {
        return guestMobile;
    }

    public void setGuestMobile(String guestMobile) {
        this.guestMobile = guestMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Parts that TextDrawableUtils.isEmpty reports as empty are skipped. For example, address "A"
     * with building "B" gives "A-B", building "B" alone gives "B", and both empty gives "". The
     * estate, unit and house names are not used here.
     */
    public String getHourseInfo() {
        String result = "";

        if (!TextDrawableUtils.isEmpty(buildingAddr))
            result += buildingAddr;


        if (!TextDrawableUtils.isEmpty(buildingName))
            result += (TextDrawableUtils.isEmpty(result) ? buildingName : "-" + buildingName);


        return result;
    }
}
