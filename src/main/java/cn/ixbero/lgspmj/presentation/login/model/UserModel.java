/*
 * Holds the logged-in user and the login form in one class, and answers role questions about the
 * session user through static helpers. Every static check except isFd(UserModel) fetches the user
 * from UserSession.getUser() on each call, so it reflects whatever session is current, and every
 * check returns false when there is no session user. The grade checks first require a landlord
 * identity, except canLookZkgl, which also admits any user whose grade is Constants.USERGRADE_LR.
 */
package cn.ixbero.lgspmj.presentation.login.model;

import cn.ixbero.lgspmj.appconfig.UserSession;
import cn.ixbero.lgspmj.config.Constants;

import java.util.List;

/**
 * Session user, kept as JSON by UserSession. Also the body of the login request, which carries
 * username, password, checkKey, captcha and snno. userGrade stays -1 until a login reply sets it.
 */
public class UserModel {
    private String username;
    private String password;
    private String checkKey;
    private String captcha;
    private String snno;
    /**
     * Token from the login reply; it is stored with the rest of the user when UserSession saves
     * this model as JSON.
     */
    private String token;
    private String message;
    private boolean success;
    /**
     * Independent of token; nothing in this class sets one from the other.
     */
    private boolean login;
    private String identity;//landlord 房东, tenement 租客
    /**
     * Starts at -1 and is compared with == against the grade constants in the static checks.
     */
    private int userGrade = -1;
    private String landlordType;
    private boolean hasUpdPassword;
    private boolean infoPerfect;
    private String notPertenementId;
    /**
     * Parsed list form of UserEntity.tenementIdList; null until set.
     */
    private List<String> tenementIds;
    private String mobile;
    private String name;
    private String sex;
    private String photo;
    private String phoneType;
    private String isOpenBluetooth;//"1" 开启, "0" 关闭
    private String userCode;
    private String userDesc;
    /**
     * Has no counterpart in UserEntity; it changes only through setOpenFlash.
     */
    private boolean openFlash;

    /**
     * 房东: identity is Constants.IDENTITY_FD. Grid workers are landlord accounts too.
     */
    public static boolean isFd() {
        return isFd(UserSession.getUser());
    }

    public static boolean isFd(UserModel user) {
        // A null user gives false; a null identity also gives false, because equals is called on
        // the constant.
        return user != null && Constants.IDENTITY_FD.equals(user.getIdentity());
    }

    /**
     * 网格员: a landlord account with the platform grade Constants.USERGRADE_SUPER_ADMIN.
     */
    public static boolean isWgb() {
        UserModel user = UserSession.getUser();
        // isFd runs first and short-circuits, so getUserGrade is never called on a null user.
        return isFd(user) && user.getUserGrade() == Constants.USERGRADE_SUPER_ADMIN;
    }

    /**
     * 租客管理 for landlords, 自主申报 for bound tenants (Constants.USERGRADE_LR).
     */
    public static boolean canLookZkgl() {
        UserModel user = UserSession.getUser();
        // Landlords pass whatever their grade; any other user must be non-null with grade
        // USERGRADE_LR, and that null check is separate because isFd is false for null.
        return isFd(user) || (user != null && user.getUserGrade() == Constants.USERGRADE_LR);
    }

    /**
     * Adding tenants and acting on them: the house owner, a landlord with Constants.USERGRADE_PT.
     */
    public static boolean canAddzkOrLookDedail() {
        UserModel user = UserSession.getUser();
        // Both conditions must hold, so a landlord with any other grade gets false.
        return isFd(user) && user.getUserGrade() == Constants.USERGRADE_PT;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCheckKey() {
        return checkKey;
    }

    public void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getSnno() {
        return snno;
    }

    public void setSnno(String snno) {
        this.snno = snno;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public int getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(int userGrade) {
        this.userGrade = userGrade;
    }

    public String getLandlordType() {
        return landlordType;
    }

    public void setLandlordType(String landlordType) {
        this.landlordType = landlordType;
    }

    public boolean isHasUpdPassword() {
        return hasUpdPassword;
    }

    public void setHasUpdPassword(boolean hasUpdPassword) {
        this.hasUpdPassword = hasUpdPassword;
    }

    public boolean isInfoPerfect() {
        return infoPerfect;
    }

    public void setInfoPerfect(boolean infoPerfect) {
        this.infoPerfect = infoPerfect;
    }

    public String getNotPertenementId() {
        return notPertenementId;
    }

    public void setNotPertenementId(String notPertenementId) {
        this.notPertenementId = notPertenementId;
    }

    public List<String> getTenementIds() {
        return tenementIds;
    }

    public void setTenementIds(List<String> tenementIds) {
        this.tenementIds = tenementIds;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getIsOpenBluetooth() {
        return isOpenBluetooth;
    }

    public void setIsOpenBluetooth(String isOpenBluetooth) {
        this.isOpenBluetooth = isOpenBluetooth;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public boolean isOpenFlash() {
        return openFlash;
    }

    public void setOpenFlash(boolean openFlash) {
        this.openFlash = openFlash;
    }
}
