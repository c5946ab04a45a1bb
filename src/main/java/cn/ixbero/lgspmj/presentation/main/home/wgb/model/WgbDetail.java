/*
 * A serializable row for one tenant in the confirmation list, with a String getter and setter for
 * each field. Every field is null until set, and id and houseId are two separate values that are
 * both kept as text.
 */
package cn.ixbero.lgspmj.presentation.main.home.wgb.model;

import java.io.Serializable;

/**
 * A tenant awaiting grid confirmation. photo is a relative path.
 */
public class WgbDetail implements Serializable {
    private String id;
    private String houseId;
    private String name;
    private String mobile;
    /**
     * Because the path is relative, it must be joined to a base address before the picture can be
     * loaded.
     */
    private String photo;
    /**
     * Kept in the text form it arrives in; parse it before comparing or sorting by date.
     */
    private String checkindate;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(String checkindate) {
        this.checkindate = checkindate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
