/*
 * A self-application record with its id, card number, creation time, result code and message, all
 * Strings with plain getters and setters.
 */
package cn.ixbero.lgspmj.presentation.main.zzsb.model;

/**
 * 自主申报记录. result: "0" 未通过, "1" 已通过, anything else 审核中.
 */
public class ZzsbModel {
    private String id;
    private String cardno;
    private String createtime;
    /**
     * Compare as text: "0" and "1" are the settled outcomes, and null or any other value counts as
     * still under review.
     */
    private String result;
    private String msg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
