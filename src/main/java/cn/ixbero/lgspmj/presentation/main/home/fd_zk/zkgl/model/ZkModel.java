/*
 * Serializable record of one house member, carrying identity, ID document and contact data, photo
 * references, leader and completeness flags, and building links. It travels between screens as an
 * intent extra, for example as "zk" from ZkListFragment to the add screen. Most accessors are
 * plain, but a few adjust values: setPhoneType replaces an empty value with a fixed label, and
 * getHeadport, getPhoto and getPhoto2 turn null into an empty string.
 */
package cn.ixbero.lgspmj.presentation.main.home.fd_zk.zkgl.model;

import cn.ixbero.lgspmj.presentation.main.zzsb.model.WgbBuilding;

import com.briberel.comm.util.TextDrawableUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Because instances go into intents as Serializable extras, any non-null WgbBuilding or list held
 * here must itself be serializable for that to succeed.
 */
public class ZkModel implements Serializable {
    private String id;//房屋住户信息id
    /**
     * Boxed Boolean, so it is null until set; ZkListFragment sets it before unboxing it in an if,
     * and any other caller that unboxes it must also make sure it has been set.
     */
    private Boolean isleader;//房屋成员信息是否是户主
    private String isleaderName;//户主名字
    private String name; //成员姓名
    private String sex;//性别
    private String nationid;//民族
    private String nationName;//民族
    private String sexName;//性别
    private String birthday;//出生日期
    private String registeraddresspre;//户籍地 国标6码
    private String registeraddress;//户籍地 全名
    private String checkindate;//入住日期
    private String houseId;//房屋id
    private String cause;//未绑定的原因
    private String hascardno;//是否有有效证照码
    private String cardtypeid;//证照类型
    private String cardno;//证照号
    private String mobile;//手机号
    private String mcardno;//社会居民身份证
    private String photo;//照片1
    private String photo2;//照片2
    private boolean hasPhoto;//是否有照片1
    /**
     * Primitive, so it defaults to false when never set; isInfoPerfect and getInfoPerfect both
     * read it.
     */
    private boolean infoPerfect;//信息是否完善
    private boolean hasHeadport;//是否有头像
    /**
     * Both lists and houseInfo stay null unless set, and the getters return them as they are.
     */
    private List<WgbBuilding> buildInfoList;//建筑
    private WgbBuilding houseInfo; //附加的楼栋号名称
    private List<String> buildIdList; //楼栋号Id列表
    private String cardtypeName;//证件类型名称
    /**
     * Starts at 0 when never set; no other meaning for its values is given in this class.
     */
    private int dataType = 0;
    private String photo3;//签字
    private String headport;//头像
    private boolean hasWgbConfirm;//是否提交网格办确认信息
    private boolean hasConfirmDeclare;//是否有申明
    private boolean hasPhoto2;//是否有照片2
    private String usertype;//人员类型
    private String remarks;//备注
    private String url;
    private String urlm;
    private String phoneType;

    private String sztCardno;//手机一证通

    public String getSztCardno() {
        return sztCardno;
    }

    public void setSztCardno(String sztCardno) {
        this.sztCardno = sztCardno;
    }

    /**
     * Same value as getInfoPerfect; both getters read the one field.
     */
    public boolean isInfoPerfect() {
        return infoPerfect;
    }

    public boolean isHasWgbConfirm() {
        return hasWgbConfirm;
    }

    public void setHasWgbConfirm(boolean hasWgbConfirm) {
        this.hasWgbConfirm = hasWgbConfirm;
    }

    public boolean isHasConfirmDeclare() {
        return hasConfirmDeclare;
    }

    public void setHasConfirmDeclare(boolean hasConfirmDeclare) {
        this.hasConfirmDeclare = hasConfirmDeclare;
    }

    public boolean getInfoPerfect() {
        return infoPerfect;
    }

    public void setInfoPerfect(boolean infoPerfect) {
        this.infoPerfect = infoPerfect;
    }


    public String getPhoneType() {
        return phoneType;
    }

    //为空时显示未绑定
    public void setPhoneType(String phoneType) {
        // A null or empty input, as judged by TextDrawableUtils.isEmpty, is stored as the label
        // "未绑定", so callers can display getPhoneType directly; any other input is stored
        // unchanged.
        this.phoneType = TextDrawableUtils.isEmpty(phoneType) ? "未绑定" : phoneType;
    }


    /**
     * Null is returned as an empty string, so callers get a non-null value without checking; the
     * field itself stays null.
     */
    public String getHeadport() {
        //头像
        if (headport == null) {
            return "";
        } else {
            return headport;
        }
    }

    public void setHeadport(String headport) {
        this.headport = headport;
    }

    /**
     * getIsleader and isleader read the same field, and both can return null.
     */
    public Boolean getIsleader() {
        return isleader;
    }

    public String getIsleaderName() {
        return isleaderName;
    }

    public void setIsleaderName(String isleaderName) {
        this.isleaderName = isleaderName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getNationName() {
        return nationName;
    }

    public void setNationName(String nationName) {
        this.nationName = nationName;
    }

    /**
     * An empty or missing id marks a row without a detail record, which ZkListFragment skips when
     * counting rows and refuses to open.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean isleader() {
        return isleader;
    }

    public void setIsleader(Boolean isleader) {
        this.isleader = isleader;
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

    public String getNationid() {
        return nationid;
    }

    public void setNationid(String nationid) {
        this.nationid = nationid;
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

    public String getCheckindate() {
        return checkindate;
    }

    public void setCheckindate(String checkindate) {
        this.checkindate = checkindate;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHascardno() {
        return hascardno;
    }

    public void setHascardno(String hascardno) {
        this.hascardno = hascardno;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMcardno() {
        return mcardno;
    }

    public void setMcardno(String mcardno) {
        this.mcardno = mcardno;
    }

    public String getPhoto() {
        // Null is returned as an empty string; unlike this one, getPhoto3 returns its field
        // unchanged and may be null.
        return photo == null ? "" : photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto2() {
        // Same null-to-empty rule as getPhoto; hasPhoto2 is set separately and is not derived from
        // this value.
        return photo2 == null ? "" : photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    /**
     * These flags are set on their own and are not computed from the photo or headport fields.
     */
    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public boolean isHasPhoto2() {
        return hasPhoto2;
    }

    public void setHasPhoto2(boolean hasPhoto2) {
        this.hasPhoto2 = hasPhoto2;
    }

    public boolean isHasHeadport() {
        return hasHeadport;
    }

    public void setHasHeadport(boolean hasHeadport) {
        this.hasHeadport = hasHeadport;
    }

    public String getCardtypeName() {
        return cardtypeName;
    }

    public void setCardtypeName(String cardtypeName) {
        this.cardtypeName = cardtypeName;
    }

    public WgbBuilding getHouseInfo() {
        return houseInfo;
    }

    public void setHouseInfo(WgbBuilding houseInfo) {
        this.houseInfo = houseInfo;
    }


    public List<WgbBuilding> getBuildInfoList() {
        return buildInfoList;
    }

    public void setBuildInfoList(List<WgbBuilding> buildInfoList) {
        this.buildInfoList = buildInfoList;
    }

    /**
     * Returns 0 unless setDataType was called.
     */
    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getPhoto3() {
        // Unlike getPhoto and getPhoto2, this returns null when the field is unset.
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public List<String> getBuildIdList() {
        return buildIdList;
    }

    public void setBuildIdList(List<String> buildIdList) {
        this.buildIdList = buildIdList;
    }

    public String getRegisteraddress() {
        return registeraddress;
    }

    public void setRegisteraddress(String registeraddress) {
        this.registeraddress = registeraddress;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlm() {
        return urlm;
    }

    public void setUrlm(String urlm) {
        this.urlm = urlm;
    }
}
