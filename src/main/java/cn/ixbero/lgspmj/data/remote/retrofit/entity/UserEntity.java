/*
 * Receives a login or SMS-code reply: a token, a success flag with a message, account flags such
 * as hasUpdPassword and infoPerfect, the identity and grade, and two nested holders for profile
 * data and door-opening settings. Booleans read false and strings null when the reply omits them.
 * UserModel carries fields of the same names, such as mobile, name, userCode and isOpenBluetooth,
 * in flat form.
 */
package cn.ixbero.lgspmj.data.remote.retrofit.entity;

/**
 * Login and SMS-code reply. userGrade and tenementIdList arrive as text: userGrade is turned into
 * an int and tenementIdList (a JSON array) is parsed again by the caller.
 */
public class UserEntity {
    private String token;
    private String message;
    /**
     * Defaults to false, so a reply that lacks the field reads as unsuccessful through isSuccess.
     */
    private boolean success;
    private boolean hasUpdPassword;
    /**
     * Once in the session user, this value is compared with Constants.IDENTITY_FD by
     * UserModel.isFd.
     */
    private String identity;
    private boolean infoPerfect;
    private String notPertenementId;
    /**
     * Kept as text here; UserModel.userGrade holds the int form.
     */
    private String userGrade;
    /**
     * A JSON array held as one string; UserModel stores the parsed form in tenementIds as a
     * List<String>.
     */
    private String tenementIdList;
    private String landlordType;
    /**
     * Null when the reply has no userInfo object, so callers check it before reading profile
     * fields.
     */
    private UserInfoBean userInfo;
    private BluetoothInfo bluetoothInfo;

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

    public boolean isHasUpdPassword() {
        return hasUpdPassword;
    }

    public void setHasUpdPassword(boolean hasUpdPassword) {
        this.hasUpdPassword = hasUpdPassword;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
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

    public String getUserGrade() {
        return userGrade;
    }

    public void setUserGrade(String userGrade) {
        this.userGrade = userGrade;
    }

    public String getTenementIdList() {
        return tenementIdList;
    }

    public void setTenementIdList(String tenementIdList) {
        this.tenementIdList = tenementIdList;
    }

    public String getLandlordType() {
        return landlordType;
    }

    public void setLandlordType(String landlordType) {
        this.landlordType = landlordType;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public BluetoothInfo getBluetoothInfo() {
        return bluetoothInfo;
    }

    public void setBluetoothInfo(BluetoothInfo bluetoothInfo) {
        this.bluetoothInfo = bluetoothInfo;
    }

    /**
     * 用户信息
     */
    public static class UserInfoBean {
        /**
         * Each field is a string that matches a UserModel field of the same name.
         */
        private String mobile;
        private String name;
        private String sex;
        private String photo;
        private String phoneType;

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
    }

    /**
     * 蓝牙开门信息, null when the account has none.
     */
    public static class BluetoothInfo {
        private String isOpenBluetooth;//"1" 开启
        /**
         * userCode and userDesc also appear on BuildingEntity, filled on the door-device page.
         */
        private String userCode;
        private String userDesc;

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
    }
}
