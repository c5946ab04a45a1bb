/*
 * Shared constants: dictionary type codes that name the lookup lists used for form fields,
 * placeholder texts shown when a value is missing, SharedPreferences file and key names, login
 * endpoint paths, identity strings with two guide image addresses, numeric user grades and string
 * flags. Nothing here is computed; every value is a literal that other code compares against or
 * sends as written.
 */
package cn.ixbero.lgspmj.config;

/**
 * Description:常量
 */

public class Constants {
    /**
     * 数据字典
     */
    public static final String DICT_TYPE_SEX = "SEX";
    /**
     * Each DICT_TYPE value is the literal type code itself, and casing differs between entries
     * (SEX, EventType, openType), so a new entry's value cannot be derived from the constant name
     * and must match the code exactly.
     */
    public static final String DICT_TYPE_NATIONID = "NATIONID";
    public static final String DICT_TYPE_POLITICSID = "POLITICSID";
    public static final String DICT_TYPE_TECHTITLEID = "TECHTITLEID";
    public static final String DICT_TYPE_CARDTYPEID = "CARDTYPEID";
    public static final String DICT_TYPE_CARDHOLDERS = "CARDHOLDERS";
    public static final String DICT_TYPE_EDULEVELID = "EDULEVELID";
    public static final String DICT_TYPE_LEASERELATIONID = "LEASERELATIONID";
    public static final String DICT_TYPE_BLOODTYPEID = "BLOODTYPEID";
    public static final String DICT_TYPE_BELIEFID = "BELIEFID";
    public static final String DICT_TYPE_TRADEID = "TRADEID";
    public static final String DICT_TYPE_JOBID = "JOBID";
    public static final String DICT_TYPE_LEASEREASONID = "LEASEREASONID";
    public static final String DICT_TYPE_ESCUAGEID = "ESCUAGEID";
    public static final String DICT_TYPE_PROCREATEDYNAMIC = "PROCREATEDYNAMIC";
    public static final String DICT_TYPE_MARRYID = "MARRYID";
    public static final String DICT_TYPE_MANAGETYPE="MANAGETYPE";//经营模式
    public static final String DICT_TYPE_DEGREE="DEGREE";//学位
    public static final String DICT_TYPE_DOMICILETYPE="DOMICILETYPE";//户口类别
    public static final String DICT_TYPE_BIDEFASHION="BIDEFASHION";//居住方式
    public static final String DICT_TYPE_CONTRACEPTIVE="CONTRACEPTIVE";//避孕方法
    public static final String DICT_TYPE_HEALTH="HEALTH";//健康状况
    public static final String DICT_TYPE_EventType="EventType";//事件类型
    public static final String DICT_TYPE_DailyEventType="DailyEventType";//监控报警信息录入的事件类型
    public static final String DICT_TYPE_ImportmentType="ImportmentType";//所属人群类别
    public static final String DICT_TYPE_CardType="CardType";//卡的类型
    public static final String DICT_TYPE_BrandType="BrandType";
    public static final String DICT_TYPE_CareType="CareType";
    public static final String DICT_TYPE_Speed="Speed";//车辆行驶速度
    public static final String DICT_TYPE_CardChangType="CardChangType";//车卡变更类型
    public static final String DICT_TYPE_MaterialType="MaterialType";//材料类别
    public static final String DICT_TYPE_CardStatus="CardStatus";
    public static final String DICT_TYPE_openType="openType";
    public static final String DICT_TYPE_LandlordType="LandlordType";//房主证件类型
    public static final String DICT_TYPE_FAULTAPPLY="FAULTAPPLY";//迟报故障选择

    public static final String DICT_TYPE_REFISTERADDRESSPRE="REFISTERADDRESSPRE";//户籍地-省
    public static final String DICT_TYPE_REGISTERPLACE="REGISTERPLACE";//户籍地-市
    public static final String DICT_TYPE_REGISTERTYPE="REGISTERTYPE";//户籍地-区县
    public static final String DICT_TYPE_REGISTERADDTYPEID ="REGISTERADDTYPEID";//户籍地-街道乡镇

    /**
     * 空属性
     */
    public static final String EMPTY_ZWXX = "暂无信息";
    /**
     * These two texts are shown in place of an empty value: 暂无信息 means no information yet and 未绑定
     * means not bound.
     */
    public static final String EMPTY_WBD = "未绑定";

    /**
     * SP 缓存键
     */
    public static final String SP_TABLE_LOGIN = "login";
    /**
     * SP_TABLE_LOGIN and SP_TABLE_SYS name separate SharedPreferences files, while
     * SP_KEY_USER_INFO is a key stored inside one of them.
     */
    public static final String SP_TABLE_SYS = "sys";
    public static final String SP_KEY_USER_INFO = "user_info";

    /**
     * 登录相关
     */
    public static final String URL_LOGIN_BY_MI = "login";
    /**
     * Both are relative path segments with no leading slash, one for each login method.
     */
    public static final String URL_LOGIN_BY_CODE = "login-by-code";

    /**
     * 防电诈指南
     */
    public static final String IDENTITY_FD = "landlord";
    /**
     * The landlord and tenement strings identify which guide audience is meant, and the two URL
     * constants below are fixed absolute image addresses rather than paths.
     */
    public static final String IDENTITY_ZK = "tenement";
    public static final String URL_FZ_XCX = "https://portal.example/app/images/fzwz/xcx.jpg";
    public static final String URL_FZ_GZH = "https://portal.example/app/images/fzwz/gzh.jpg";


    /**
     * 用户等级
     */
    public static final int USERGRADE_SUPER_ADMIN = 0;//平台管理员
    /**
     * The grade numbers do not rise with rights: 0 is the platform administrator, 1 the ordinary
     * scanning user and 2 the bound, verified tenant.
     */
    public static final int USERGRADE_PT = 1;//房主、二维码扫码
    public static final int USERGRADE_LR =2;//租客、绑定、上传验证成功

    /**
     * Both flags are the strings "1" and "0", not ints, so they must be compared with equals.
     */
    public static final String DICT_HASZJ_YOU = "1";
    public static final String DICT_HASZJ_WU = "0";
    public static final String KEY_BUGLY = "YOUR_BUGLY_APP_ID";
    public static final String KEY_HOTFIX = "YOUR_HOTFIX_APP_ID";
}
