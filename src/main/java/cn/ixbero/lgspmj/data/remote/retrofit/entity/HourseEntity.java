package cn.ixbero.lgspmj.data.remote.retrofit.entity;

/**
 * A house of a building unit. pnum is the number of people, as text.
 */
public class HourseEntity {
    private String houseName;
    private String pnum;
    private String houseId;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPnum() {
        return pnum;
    }

    public void setPnum(String pnum) {
        this.pnum = pnum;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
}
