/*
 * An access-card application with applicant, telephone, building and unit ids, address and receive
 * type, all Strings with plain getters and setters. MjkSljlAdapter lists it and shows receiveType
 * "1" as post and any other value, null included, as collection in person.
 */
package cn.ixbero.lgspmj.presentation.main.person.model;

/**
 * 门禁卡申请. The form puts "buildingId-unitId" into buildid; the submit splits it into buildid and
 * unitid.
 */
public class MjkModel {
    private String applyId;
    private String username;
    private String telephone;
    /**
     * Example: while in the form this holds "12-3"; after the submit splits it, buildid holds "12"
     * and unitid holds "3".
     */
    private String buildid;
    private String unitid;
    private String addr;
    private String receiveType;

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getUnitid() {
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }
}
