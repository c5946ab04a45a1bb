/*
 * Carries the result of reading an identity card: image links for the card and the portrait, plus
 * the name, sex, nation, birthday, card number and registered address read from it. Each field is
 * a string stored and returned unchanged, so no format is checked here. The registered address
 * comes both as a code and as a full name.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.entity;

/**
 * 证件识别结果. sex and nation are labels, not dictionary codes.
 */
public class ZjsbEntity2 {
    private String cardUrl;
    private String name;
    private String sex;
    private String nation;
    /**
     * Plain text; no date parsing or format check is applied in this class.
     */
    private String birthday;
    private String registeraddresspre;//户籍地 国标6码
    private String registeraddress;//户籍地 全名
    private String cardno;
    /**
     * Portrait link, kept apart from cardUrl, which points to the card image.
     */
    private String headPortUrl;

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegisteraddresspre() {
        return registeraddresspre;
    }

    public void setRegisteraddresspre(String registeraddresspre) {
        this.registeraddresspre = registeraddresspre;
    }

    public String getRegisteraddress() {
        return registeraddress;
    }

    public void setRegisteraddress(String registeraddress) {
        this.registeraddress = registeraddress;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getHeadPortUrl() {
        return headPortUrl;
    }

    public void setHeadPortUrl(String headPortUrl) {
        this.headPortUrl = headPortUrl;
    }
}
