/*
 * A serializable user record holding profile, contact, account-binding, online-status and audit
 * fields, mostly as plain getter/setter pairs. The no-arg constructor gives most string fields ""
 * and creates fresh Preference and Location objects, while the full constructor stores each
 * argument exactly as passed, nulls included. setByKey assigns a fixed set of fields by string key
 * and turns Integer values into Long first, so loosely typed maps can feed the long fields.
 * toString writes out every field, with nested objects printed through their own toString.
 */
package com.valleno.domain.dto.user;

import com.valleno.domain.dto.user.signin.Location;
import com.valleno.domain.dto.user.signin.Preference;
import com.valleno.domain.dto.user.update.LocationRequestEntity;

import java.io.Serializable;
import java.util.List;

public class UserEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable across builds of this class;
     * changing the value makes earlier serialized data fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2113735424L;
    private long device_online;//int64 设备在线状态
    /**
     * Written with its full package name, but it is the same Preference type as the import, so
     * getPreference and setPreference use this field directly.
     */
    private com.valleno.domain.dto.user.signin.Preference preference;
    private String name = "";//	string	姓名
    private String mobile = "";//string	手机
    private long last_update_time;//	int64	最后更新时间
    private long create_time;//	int64	创建时间
    private String signature = "";//	string	个人说明
    private long last_login_time;//	int64	最后登陆时间
    private long pc_online;//	int64	PC是否在线
    private long uid; //int64 用户唯一ID
    private String owner = "";

    /**
     * Can be replaced through setByKey in two ways: the key "location" takes a Location, and the
     * key "Location" takes a LocationRequestEntity and keeps the Location inside it.
     */
    private Location location;
    private String email = "";//	string	邮箱
    private long birthday;//	int64	生日
    private String address = "";//	string	地址
    private long gender;//	int64
    private String _id = "";//	string	用户ID
    private String avatar = "";//	string	用户头像
    private long online;//	int64	登陆状态
    private long guling;//	int64
    private String group = "";//	string	用户角色
    private String group_name = "";
    private String postal_code = "";//	string	用户邮编
    /**
     * This field and bind_user have no initializer, so they are only "" when the no-arg
     * constructor sets them; the full constructor may leave them null.
     */
    private String sina_mobile;//string  新浪手机号码
    private String bind_user;//string  绑定对象
    /**
     * Null after the no-arg constructor, so callers must check for null before going through the
     * list.
     */
    private List<String> follow_ids;
    private int advisor_type;    // int32 投资顾问
    private int bind_qq;    // int32 绑定QQ
    private int bind_sina;    // int32 绑定新浪
    private int bind_wechat;    // int32 绑定微信
    private String device_ticket = "";//string	设备别名
    private long fans;//	uint32	粉丝
    private String name_pinyin = "";//	string	昵称拼音
    private String intro = "";//	string	个人简介
    private int is_auth;//int32  是否认证
    private int is_pay;//int32 是否缴费
    private long last_login_ip;//int64  上次登陆IP
    private String level = "";//string  分域优先级
    private long max_number;//uint32  邀请用户的最大数量
    private String qcer = "";//  string  用户名片
    private int niuBi; //是否有牛币
    /**
     * The luxury fields are set by neither constructor nor setByKey; they stay null and 0 until
     * their setters are called.
     */
    private String luxury_product_id;
    private int is_luxury_auth;

    /**
     * Returns the stored value as is, which is null unless setLuxury_product_id was called.
     */
    public String getLuxury_product_id() {
        return luxury_product_id;
    }

    public void setLuxury_product_id(String luxury_product_id) {
        this.luxury_product_id = luxury_product_id;
    }

    public int getIs_luxury_auth() {
        return is_luxury_auth;
    }

    public void setIs_luxury_auth(int is_luxury_auth) {
        this.is_luxury_auth = is_luxury_auth;
    }

    public int getNiuBi() {
        return niuBi;
    }

    public void setNiuBi(int niuBi) {
        this.niuBi = niuBi;
    }

    /**
     * group_name can be set only here or through the full constructor, because setByKey has no
     * branch for it.
     */
    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * Declared below the accessors but still instance state; tags stays null after the no-arg
     * constructor because nothing there assigns it.
     */
    private int risk_score;
    private String tags;


    /**
     * Repeats most field initializers and also sets sina_mobile and bind_user to "", so in a
     * default instance those strings are non-null. follow_ids, luxury_product_id and tags stay
     * null, and every number stays 0.
     */
    public UserEntity() {
        this.device_online = 0L;
        // Fresh nested objects mean a default instance never returns null from getPreference or
        // getLocation unless a setter or setByKey replaces them.
        this.preference = new Preference();
        this.location = new Location();
        this.name = "";
        this.mobile = "";
        this.email = "";
        this.signature = "";
        this.address = "";
        this._id = "";
        this.avatar = "";
        this.group = "";
        this.postal_code = "";
        this.owner = "";
        this.sina_mobile = "";
        this.device_ticket = "";
        this.name_pinyin = "";
        this.intro = "";
        this.level = "";
        this.qcer = "";
        this.bind_user = "";
        this.niuBi = 0; //是否有牛币
    }

    /**
     * Copies every argument straight into its field without null checks, so a null passed here
     * overrides the "" initializers. luxury_product_id and is_luxury_auth are not parameters and
     * keep their defaults of null and 0.
     */
    public UserEntity(long device_online, Preference preference, String name, String mobile, long last_update_time, long create_time, String signature, long last_login_time, long pc_online, long uid, String owner,
                      Location location, String email, long birthday, String address, long gender, String _id, String avatar, long online, long guling, String group, String group_name, String postal_code, String sina_mobile,
                      List<String> follow_ids, int advisor_type, int bind_qq, int bind_sina, int bind_wechat, String device_ticket, long fans, String name_pinyin, String intro, int is_auth, int is_pay, long last_login_ip, String level, long max_number,
                      String qcer, String bind_user, int niuBi,   int risk_score, String tags) {
        // Field initializers run after this call and before the assignments below, so each
        // initialized field is set twice and ends with the argument value.
        super();
        this.device_online = device_online;
        this.preference = preference;
        this.name = name;
        this.mobile = mobile;
        this.last_update_time = last_update_time;
        this.create_time = create_time;
        this.signature = signature;
        this.last_login_time = last_login_time;
        this.pc_online = pc_online;
        this.uid = uid;
        this.owner = owner;
        this.location = location;
        this.email = email;
        this.birthday = birthday;
        this.address = address;
        this.gender = gender;
        this._id = _id;
        this.avatar = avatar;
        this.online = online;
        this.guling = guling;
        this.group = group;
        this.group_name = group_name;
        this.postal_code = postal_code;
        this.sina_mobile = sina_mobile;
        this.follow_ids = follow_ids;
        this.advisor_type = advisor_type;
        this.bind_qq = bind_qq;
        this.bind_sina = bind_sina;
        this.bind_wechat = bind_wechat;
        this.device_ticket = device_ticket;
        this.fans = fans;
        this.name_pinyin = name_pinyin;
        this.intro = intro;
        this.is_auth = is_auth;
        this.is_pay = is_pay;
        this.last_login_ip = last_login_ip;
        this.level = level;
        this.max_number = max_number;
        this.qcer = qcer;
        this.bind_user = bind_user;
        this.niuBi = niuBi;
        this.risk_score = risk_score;
        this.tags = tags;
    }

    public String getBind_user() {
        return bind_user;
    }

    public void setBind_user(String bind_user) {
        this.bind_user = bind_user;
    }

    public int getAdvisor_type() {
        return advisor_type;
    }

    public void setAdvisor_type(int advisor_type) {
        this.advisor_type = advisor_type;
    }

    public int getBind_qq() {
        return bind_qq;
    }

    public void setBind_qq(int bind_qq) {
        this.bind_qq = bind_qq;
    }

    public int getBind_sina() {
        return bind_sina;
    }

    public void setBind_sina(int bind_sina) {
        this.bind_sina = bind_sina;
    }

    public int getBind_wechat() {
        return bind_wechat;
    }

    public void setBind_wechat(int bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public String getDevice_ticket() {
        return device_ticket;
    }

    public void setDevice_ticket(String device_ticket) {
        this.device_ticket = device_ticket;
    }

    public long getFans() {
        return fans;
    }

    public void setFans(long fans) {
        this.fans = fans;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public long getLast_login_ip() {
        return last_login_ip;
    }

    public void setLast_login_ip(long last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public long getMax_number() {
        return max_number;
    }

    public void setMax_number(long max_number) {
        this.max_number = max_number;
    }

    public String getQcer() {
        return qcer;
    }

    public void setQcer(String qcer) {
        this.qcer = qcer;
    }

    public int getRisk_score() {
        return risk_score;
    }

    public void setRisk_score(int risk_score) {
        this.risk_score = risk_score;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }


    /**
     * Returns the stored list itself, so changes made through the returned list also change this
     * entity.
     */
    public List<String> getFollow_ids() {
        return follow_ids;
    }

    /**
     * Keeps the caller's list reference instead of a copy, so later changes the caller makes to
     * that list show up here.
     */
    public void setFollow_ids(List<String> follow_ids) {
        this.follow_ids = follow_ids;
    }

    public String getSina_mobile() {
        return sina_mobile;
    }

    public void setSina_mobile(String sina_mobile) {
        this.sina_mobile = sina_mobile;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public long getDevice_online() {
        return device_online;
    }

    public void setDevice_online(long device_online) {
        this.device_online = device_online;
    }

    /**
     * Returns the nested object itself, so changing it changes this entity's preference.
     */
    public Preference getPreference() {
        return preference;
    }

    public void setPreference(Preference preference) {
        this.preference = preference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public long getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(long last_update_time) {
        this.last_update_time = last_update_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public long getPc_online() {
        return pc_online;
    }

    public void setPc_online(long pc_online) {
        this.pc_online = pc_online;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getBirthday() {
        return birthday;
    }

    /**
     * The parameter is named birth, which matches the key setByKey uses for this field ("birth",
     * not "birthday").
     */
    public void setBirthday(long birth) {
        this.birthday = birth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getGender() {
        return gender;
    }

    public void setGender(long gender) {
        this.gender = gender;
    }

    /**
     * Returns the string identifier _id, which is separate from the numeric uid.
     */
    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getOnline() {
        return online;
    }

    public void setOnline(long online) {
        this.online = online;
    }

    public long getGuling() {
        return guling;
    }

    public void setGuling(long guling) {
        this.guling = guling;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }


    /**
     * Compares the exact, case-sensitive key against a fixed chain of names. An unknown key
     * changes nothing and raises no error, and fields such as owner, group_name, follow_ids or
     * tags cannot be set this way. A null key throws NullPointerException at the first equals
     * call.
     */
    public void setByKey(String key, Object object) {
        // Integer values are normalized to Long before being assigned
        if (object instanceof Long || object instanceof Integer) {
            // Turns an Integer into a Long through its decimal text so that the (long) casts below
            // unbox correctly; for example, Integer 42 becomes "42" and then Long 42, and -7 stays
            // -7. Other numeric types such as Short or Double are not converted and fail at the
            // cast.
            object = Long.valueOf(object.toString());
        } else if (object instanceof LocationRequestEntity) {
            object = (LocationRequestEntity) object;
        }
        // Each long branch casts the Object to Long and unboxes it, so a String value for a long
        // key throws ClassCastException and a null value throws NullPointerException. String and
        // object branches accept null and store it.
        if (key.equals("device_online")) {
            this.device_online = (long) object;
        } else if (key.equals("preference")) {
            this.preference = (com.valleno.domain.dto.user.signin.Preference) object;
        } else if (key.equals("name")) {
            this.name = (String) object;
        } else if (key.equals("mobile")) {
            this.mobile = (String) object;
        } else if (key.equals("last_update_time")) {
            this.last_update_time = (long) object;
        } else if (key.equals("create_time")) {
            this.create_time = (long) object;
        } else if (key.equals("signature")) {
            this.signature = (String) object;
        } else if (key.equals("last_login_time")) {
            this.last_login_time = (long) object;
        } else if (key.equals("pc_online")) {
            this.pc_online = (long) object;
        } else if (key.equals("uid")) {
            this.uid = (long) object;
        } else if (key.equals("location")) {
            this.location = (Location) object;
        } else if (key.equals("email")) {
            this.email = (String) object;
        } else if (key.equals("birth")) {
            // The key "birth" fills the birthday field, so a caller sending "birthday" falls
            // through every branch and nothing is set.
            this.birthday = (long) object;
        } else if (key.equals("address")) {
            this.address = (String) object;
        } else if (key.equals("gender")) {
            this.gender = (long) object;
        } else if (key.equals("_id")) {
            this._id = (String) object;
        } else if (key.equals("avatar")) {
            this.avatar = (String) object;
        } else if (key.equals("online")) {
            this.online = (long) object;
        } else if (key.equals("guling")) {
            this.guling = (long) object;
        } else if (key.equals("group")) {
            this.group = (String) object;
        } else if (key.equals("postal_code")) {
            this.postal_code = (String) object;
        } else if (key.equals("Location")) {
            // Only this capitalized key unwraps a LocationRequestEntity; passing a plain Location
            // under "Location" throws ClassCastException, and passing a LocationRequestEntity
            // under "location" throws it too.
            this.location = ((LocationRequestEntity) object).getLocation();
        }
    }


    /**
     * Writes out every field, including those setByKey cannot reach; string fields are wrapped in
     * single quotes, and a null string prints as 'null'.
     */
    @Override
    public String toString() {
        // Preference and Location are added through their own toString, so how they appear depends
        // on those classes; a null reference prints as null.
        return "UserEntity{" +
                "device_online=" + device_online +
                ", preference=" + preference +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", last_update_time=" + last_update_time +
                ", create_time=" + create_time +
                ", signature='" + signature + '\'' +
                ", last_login_time=" + last_login_time +
                ", pc_online=" + pc_online +
                ", uid=" + uid +
                ", owner='" + owner + '\'' +
                ", location=" + location +
                ", email='" + email + '\'' +
                ", birthday=" + birthday +
                ", address='" + address + '\'' +
                ", gender=" + gender +
                ", _id='" + _id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", online=" + online +
                ", guling=" + guling +
                ", group='" + group + '\'' +
                ", group_name='" + group_name + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", sina_mobile='" + sina_mobile + '\'' +
                ", follow_ids=" + follow_ids +
                ", advisor_type=" + advisor_type +
                ", bind_qq=" + bind_qq +
                ", bind_sina=" + bind_sina +
                ", bind_wechat=" + bind_wechat +
                ", device_ticket='" + device_ticket + '\'' +
                ", fans=" + fans +
                ", name_pinyin='" + name_pinyin + '\'' +
                ", intro='" + intro + '\'' +
                ", is_auth=" + is_auth +
                ", is_pay=" + is_pay +
                ", last_login_ip=" + last_login_ip +
                ", level='" + level + '\'' +
                ", max_number=" + max_number +
                ", qcer='" + qcer + '\'' +
                ", bind_user='" + bind_user + '\'' +
                ", niuBi=" + niuBi +
                ", luxury_product_id='" + luxury_product_id + '\'' +
                ", is_luxury_auth=" + is_luxury_auth +
                ", risk_score=" + risk_score +
                ", tags='" + tags + '\'' +
                '}';
    }
}
