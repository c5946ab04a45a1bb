/*
 * An advertisement with its title, start date, target estates, dictionary-coded play settings and
 * attached files, each with a plain getter and setter. The estates appear twice: as the
 * comma-joined id text in estate and as EstateModel rows in estateList. AdvertisementLsAdapter
 * shows the names from estateList and falls back to estate when the list is null or empty.
 */
package cn.ixbero.lgspmj.presentation.main.person.model;

import java.util.List;

/**
 * 多媒体广告. estate holds the chosen estate ids joined with commas; startDate is
 * "yyyy-MM-dd 00:00:00". The other form values are dictionary codes.
 */
public class AdverModel {
    private String title;
    /**
     * Held as text with the time part fixed at 00:00:00, so only the day carries meaning.
     */
    private String startDate;
    /**
     * Example: estates with ids a and b give "a,b".
     */
    private String estate;
    /**
     * This field and the three after it are codes, not display text, and need the dictionary
     * before they can be shown.
     */
    private String period;
    private String section;
    private String speed;
    private String priority;
    private List<EstateModel> estateList;
    /**
     * Null until set; each entry's fileType tells how its filesPath is to be read.
     */
    private List<FileModel> fileList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEstate() {
        return estate;
    }

    public void setEstate(String estate) {
        this.estate = estate;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public List<EstateModel> getEstateList() {
        return estateList;
    }

    public void setEstateList(List<EstateModel> estateList) {
        this.estateList = estateList;
    }

    public List<FileModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileModel> fileList) {
        this.fileList = fileList;
    }
}
