/*
 * A serializable bean that carries one person's detail record as a flat set of String fields, each
 * with a plain getter and setter. Every value is held as text, including height, counts, flags and
 * the check-in time, so nothing is parsed, checked or converted here. Whoever fills the model
 * decides each field's format, and readers must handle null, because a field stays null until its
 * setter runs. Serializable lets the whole record be stored or passed as one object.
 */
package cn.ixbero.lgspmj.presentation.main.home.zk.zkxx.model;

import java.io.Serializable;

/**
 *zk详细信息
 */
public class ZkDetailModel implements Serializable {

    /**
     * Getters return exactly what was last set, with no trimming, defaulting or null replacement.
     */
    private String tenementId;//出租房/暂住ID
    private String code;//身份证
    private String mobile;//联系电话
    private String refisteraddresspre;//前住址
    private String registerplace;
    private String leasereasonid;//租赁事由ID
    /**
     * This flag and isinhabitation and isaddressnot are plain strings, so their true/false
     * encoding comes from the code that fills the model, not from this class.
     */
    private String isdemobilizedman;//是否退役军人

    private String domiciletype;//户籍类型
    private String jobid;//职业类别
    private String company;//所在单位
    private String marryid;//婚姻状况
    private String edulevelid;//文化程度
    private String politicsid;//政治面貌
    private String tradeid;//行业类别
    private String bidefashion;//技术等级
    /**
     * Height is text, so any numeric use needs parsing by the caller, who must cope with null or
     * non-numeric values.
     */
    private String height;//身高
    private String leaserelationid;//关系
    private String techtitleid;//外来人口性质
    /**
     * Stored as an unparsed string; no date format is enforced, so comparisons or sorting need
     * parsing first.
     */
    private String intime1;//入住时间
    private String isinhabitation;//是否本市居住
    private String isaddressnot;//一年内暂离地址
    private String procreatedynamic;//生育动态
    private String contraceptive;//避孕措施
    /**
     * A count kept as text; convert it before doing arithmetic or comparing it as a number.
     */
    private String cardholders;//房卡数量

    public String getIsdemobilizedman() {
        return isdemobilizedman;
    }

    public void setIsdemobilizedman(String isdemobilizedman) {
        this.isdemobilizedman = isdemobilizedman;
    }

    public String getDomiciletype() {
        return domiciletype;
    }

    public void setDomiciletype(String domiciletype) {
        this.domiciletype = domiciletype;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getMarryid() {
        return marryid;
    }

    public void setMarryid(String marryid) {
        this.marryid = marryid;
    }

    public String getEdulevelid() {
        return edulevelid;
    }

    public void setEdulevelid(String edulevelid) {
        this.edulevelid = edulevelid;
    }

    public String getPoliticsid() {
        return politicsid;
    }

    public void setPoliticsid(String politicsid) {
        this.politicsid = politicsid;
    }

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }

    public String getBidefashion() {
        return bidefashion;
    }

    public void setBidefashion(String bidefashion) {
        this.bidefashion = bidefashion;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLeaserelationid() {
        return leaserelationid;
    }

    public void setLeaserelationid(String leaserelationid) {
        this.leaserelationid = leaserelationid;
    }

    public String getTechtitleid() {
        return techtitleid;
    }

    public void setTechtitleid(String techtitleid) {
        this.techtitleid = techtitleid;
    }

    public String getIntime1() {
        return intime1;
    }

    public void setIntime1(String intime1) {
        this.intime1 = intime1;
    }

    public String getIsinhabitation() {
        return isinhabitation;
    }

    public void setIsinhabitation(String isinhabitation) {
        this.isinhabitation = isinhabitation;
    }

    public String getIsaddressnot() {
        return isaddressnot;
    }

    public void setIsaddressnot(String isaddressnot) {
        this.isaddressnot = isaddressnot;
    }

    public String getProcreatedynamic() {
        return procreatedynamic;
    }

    public void setProcreatedynamic(String procreatedynamic) {
        this.procreatedynamic = procreatedynamic;
    }

    public String getContraceptive() {
        return contraceptive;
    }

    public void setContraceptive(String contraceptive) {
        this.contraceptive = contraceptive;
    }

    public String getCardholders() {
        return cardholders;
    }

    public void setCardholders(String cardholders) {
        this.cardholders = cardholders;
    }

    /**
     * The accessors for tenementId, code, mobile, refisteraddresspre, registerplace and
     * leasereasonid sit at the end, out of field order.
     */
    public String getTenementId() {
        return tenementId;
    }

    public void setTenementId(String tenementId) {
        this.tenementId = tenementId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRefisteraddresspre() {
        return refisteraddresspre;
    }

    public void setRefisteraddresspre(String refisteraddresspre) {
        this.refisteraddresspre = refisteraddresspre;
    }

    public String getRegisterplace() {
        return registerplace;
    }

    public void setRegisterplace(String registerplace) {
        this.registerplace = registerplace;
    }

    public String getLeasereasonid() {
        return leasereasonid;
    }

    public void setLeasereasonid(String leasereasonid) {
        this.leasereasonid = leasereasonid;
    }
}
