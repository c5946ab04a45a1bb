package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

/**
 * A house row of a building unit. hoursePersonNum is display text such as "空房" or "3人".
 */
public class HourseModel {
    private String hourseName;
    private String hoursePersonNum;
    private String hourseId;
    private boolean select;

    public HourseModel(String hourseName, String hoursePersonNum, String hourseId) {
        this.hourseName = hourseName;
        this.hoursePersonNum = hoursePersonNum;
        this.hourseId = hourseId;
    }

    public String getHourseName() {
        return hourseName;
    }

    public String getHoursePersonNum() {
        return hoursePersonNum;
    }

    public String getHourseId() {
        return hourseId;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public HourseModel setSelect(boolean select) {
        this.select = select;
        return this;
    }
}
