/*
 * A card loss report with card number, card type code and creation time, all Strings. GsjlAdapter
 * reads type "0" as an access card and any other value, null included, as a Shenzhen Tong card.
 */
package cn.ixbero.lgspmj.presentation.main.person.model;

/**
 * 门禁卡挂失记录.
 */
public class GsModel {
    private String cardno;
    private String type;
    private String createtime;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
