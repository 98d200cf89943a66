/*
 * Holds one advisor record as a flat set of private fields, each read and written by a plain
 * getter and setter that does no checking, conversion or copying. The class is Serializable with a
 * fixed serialVersionUID and is also typed as IRecyclerData, so one instance can be serialized and
 * passed wherever that interface is expected. Its only logic is toString, which builds a one-line
 * dump of most fields. No field depends on another, so callers may fill them in any order and
 * leave any of them unset.
 */
package com.valleno.domain.dto;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one; a new instance starts
 * with every int and long at 0 and every String, List and LocationBean at null until a setter
 * runs.
 */
public class AdvisorEntity implements Serializable,IRecyclerData {
    /**
     * Fixed by hand so serialized instances still read back after the class body changes; changing
     * the value makes reading data written with the old value fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1771356402L;

    /**
     * Kept as a long and returned raw by its getter, so any formatting for display is left to the
     * caller.
     */
    private long recommend;
    private String avatar;
    private String position;
    private long uid;//投顾用户id


    /**
     * Declared as a String, yet toString prints it bare, so a value x appears as level=x while a
     * name x appears as name='x'.
     */
    private String level;
    private String level_name;
    private int    advisor_type;
    private long   create_time;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    /**
     * Joins the fields by plain concatenation in an order that follows neither declaration nor
     * accessor order. Most String fields appear in single quotes and numbers appear bare. A null
     * reference prints as null. follow_ids uses the List's own toString and location uses
     * LocationBean's. For example, name A and uid 7 put name='A' and uid=7 into the output.
     */
    @Override
    public String toString() {
        return "AdvisorEntity{" +
                "address='" + address + '\'' +
                ", bind_qq=" + bind_qq +
                ", bind_sina=" + bind_sina +
                ", bind_wechat=" + bind_wechat +
                ", birthday=" + birthday +
                ", device_ticket='" + device_ticket + '\'' +
                ", device_online=" + device_online +
                ", gender=" + gender +
                ", group='" + group + '\'' +
                ", guling=" + guling +
                ", is_auth=" + is_auth +
                ", is_pay=" + is_pay +
                ", LastLoginIP='" + LastLoginIP + '\'' +
                ", last_login_time=" + last_login_time +
                ", last_update_time=" + last_update_time +
                ", location=" + location +
                ", mobile='" + mobile + '\'' +
                ", online=" + online +
                ", postal_code='" + postal_code + '\'' +
                ", risk_score=" + risk_score +
                ", follow_ids=" + follow_ids +
                ", _id='" + _id + '\'' +
                ", qcer='" + qcer + '\'' +
                ", max_number=" + max_number +
                ", job_number=" + job_number +
                ", name='" + name + '\'' +
                ", member_id='" + member_id + '\'' +
                ", intro='" + intro + '\'' +
                ", description='" + description + '\'' +
                ", department='" + department + '\'' +
                ", office_phone='" + office_phone + '\'' +
                ", job_number_string='" + job_number_string + '\'' +
                ", level=" + level +
                ", email='" + email + '\'' +
                ", name_pinyin='" + name_pinyin + '\'' +
                ", tags='" + tags + '\'' +
                ", recommend=" + recommend +
                ", avatar='" + avatar + '\'' +
                ", position='" + position + '\'' +
                ", uid=" + uid +
                ", advisor_type=" + advisor_type +
                ", create_time=" + create_time +
                ", fans=" + fans +
                '}';
    }

    public long getRecommend() {
        return recommend;
    }

    public void setRecommend(long recommend) {
        this.recommend = recommend;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getAdvisor_type() {
        return advisor_type;
    }

    public void setAdvisor_type(int advisor_type) {
        this.advisor_type = advisor_type;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * These fields sit between methods; with no initializers, their place in the class changes
     * nothing, and they stay 0 or null until set.
     */
    private String group;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String address;
    /**
     * The three bind fields are ints, not booleans, so whatever int the caller sets is stored and
     * printed unchanged.
     */
    private int bind_qq;
    private int bind_sina;
    private int bind_wechat;
    private int birthday;
    private String device_ticket;
    private int device_online;
    private int gender;
    private int guling;
    private int is_auth;
    private int is_pay;
    /**
     * Under JavaBeans naming its accessors getLastLoginIP and setLastLoginIP give a property named
     * lastLoginIP, with a lower-case first letter unlike the field.
     */
    private String LastLoginIP;
    /**
     * These two times are ints, capped at 2147483647, while create_time is a long; a long value
     * must be cast down before it can be set here.
     */
    private int last_login_time;
    private int last_update_time;
    /**
     * setLocation keeps the passed LocationBean reference itself, so later changes to that object
     * show through getLocation.
     */
    private LocationBean location;
    private String mobile;
    private int online;
    private String postal_code;//邮政
    private int risk_score;
    /**
     * setFollow_ids stores the given list and getFollow_ids returns that same list, so adding to
     * either reference changes what this entity holds and what toString prints.
     */
    private List<String> follow_ids;
    /**
     * A String identifier separate from the numeric uid; its accessors get_id and set_id keep the
     * leading underscore.
     */
    private String _id;
    private String qcer;
    /**
     * max_number and job_number are longs; job_number_string below is a separate String, and
     * nothing keeps it in step with job_number, so setting one leaves the other unchanged.
     */
    private long max_number;
    private long job_number;
    private String member_id;
    private String intro;
    private String description;
    private String department;
    private String office_phone;
    private String job_number_string;

    /**
     * Static, so it returns the one serialVersionUID constant without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    private String email;
    private String name_pinyin;
    private String tags;
    /**
     * An int, so counts above 2147483647 cannot be stored.
     */
    private int fans;
    private String institution;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public String getDevice_ticket() {
        return device_ticket;
    }

    public void setDevice_ticket(String device_ticket) {
        this.device_ticket = device_ticket;
    }

    public int getDevice_online() {
        return device_online;
    }

    public void setDevice_online(int device_online) {
        this.device_online = device_online;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getGuling() {
        return guling;
    }

    public void setGuling(int guling) {
        this.guling = guling;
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

    public String getLastLoginIP() {
        return LastLoginIP;
    }

    public void setLastLoginIP(String LastLoginIP) {
        this.LastLoginIP = LastLoginIP;
    }

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getLast_update_time() {
        return last_update_time;
    }

    public void setLast_update_time(int last_update_time) {
        this.last_update_time = last_update_time;
    }

    public LocationBean getLocation() {
        return location;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public int getRisk_score() {
        return risk_score;
    }

    public void setRisk_score(int risk_score) {
        this.risk_score = risk_score;
    }

    public List<String> getFollow_ids() {
        return follow_ids;
    }

    /**
     * Null is accepted; getFollow_ids then returns null, which toString prints as follow_ids=null.
     */
    public void setFollow_ids(List<String> follow_ids) {
        this.follow_ids = follow_ids;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getQcer() {
        return qcer;
    }

    public void setQcer(String qcer) {
        this.qcer = qcer;
    }

    public long getMax_number() {
        return max_number;
    }

    public void setMax_number(long max_number) {
        this.max_number = max_number;
    }

    public long getJob_number() {
        return job_number;
    }

    public void setJob_number(long job_number) {
        this.job_number = job_number;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getOffice_phone() {
        return office_phone;
    }

    public void setOffice_phone(String office_phone) {
        this.office_phone = office_phone;
    }

    public String getJob_number_string() {
        return job_number_string;
    }

    public void setJob_number_string(String job_number_string) {
        this.job_number_string = job_number_string;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName_pinyin() {
        return name_pinyin;
    }

    public void setName_pinyin(String name_pinyin) {
        this.name_pinyin = name_pinyin;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getInstitution() {
        return institution;
    }

    public void setInstitution(String institution) {
        this.institution = institution;
    }


}
