/*
 * Plain mutable holder of four strings, title, code, type and remark, each with a getter and
 * setter that store and return the value unchecked; every field starts null.
 */
package cn.ixbero.lgspmj.model;

public class Details {
    private String title;
    private String code;
    private String type;
    private String remark;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
