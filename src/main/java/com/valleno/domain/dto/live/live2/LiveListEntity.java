/*
 * One row in the live lists held by LiveListDataEntity: a live session's id, advisor, topic,
 * title, thumbnail and counts, plus purchase and product state for the service behind it. Values
 * are filled through one of three constructors or the setters, and nothing is computed or checked.
 * The short and long constructors set different subsets of fields. The purchase, product and
 * expiry fields are reached only through setters.
 */
package com.valleno.domain.dto.live.live2;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

public class LiveListEntity implements Serializable {
    private int live_type;//区分列表中的 正常 预告 回放
    private int status; //直播状态  10初始状态 20排队中 30开始 40结束 50取消 60删除

    /**
     * Session id kept as a String; the underscore name carries through to get_id and set_id.
     */
    private String _id;
    private AdvisorEntity advisor;
    private double ar;//披露系数
    private String tag;
    private String thumbnail;
    private String topic;
    private String title;
    private int type;//直播类型 1图文 2语音 3视频
    private int visitor_count;
    private int course_type;//课程类型：10 我的课程 20 正常课程
    /**
     * Filled from the constructor parameter vipservice_id, which drops the middle underscore. The
     * field and its accessors keep that underscore.
     */
    private String vip_service_id;
    private int star_level;//服务等级
    private String explain;
    /**
     * These int flags default to 0, which is not one of the codes listed for them. An unset flag
     * therefore matches neither listed state.
     */
    private int is_buy;//是否购买  10表示没有购买  20表示购买
    private int is_renew;//是否续费 10 不可续费 20 可续费
    private int is_expire;//是否过期 10 不过期 20 过期
    /**
     * Both constructors leave this at 0, which the listed codes read as purchasable. A row built
     * without setProduct_status therefore reads as buyable.
     */
    private int product_status;//产品状态；0 可以购买，1 存在bug ，2 尚在开发，3 幽灵状态， 4下次再说，5 不让买，6 已经过期
    private String product_id;//获取服务的id
    private int product_type;//产品类型；1是单个股票，2是直播，3是策略 4是直播回放
    /**
     * Unlike the other fields this one is camelCase; no unit is enforced here, and it defaults to
     * 0.
     */
    private long expireTime;

    public LiveListEntity() {
    }

    /**
     * Builds a row holding only live_type and status; every other field keeps its default of null
     * or 0.
     */
    public LiveListEntity(int live_type, int status) {
        this.live_type = live_type;
        this.status = status;
    }

    /**
     * Sets fifteen fields, placing live_type and status last, whereas the short constructor takes
     * them first. Runs of ints (type, visitor_count, course_type, star_level) and of Strings mean
     * a swapped argument compiles and lands in the wrong field. The fields is_buy, is_renew,
     * is_expire, product_status, product_id, product_type and expireTime keep their defaults.
     */
    public LiveListEntity(String _id, AdvisorEntity advisor, double ar, String tag, String thumbnail, String topic, String title, int type, int visitor_count, int course_type, String vipservice_id, int star_level, String explain, int live_type, int status) {
        this._id = _id;
        this.advisor = advisor;
        this.ar = ar;
        this.tag = tag;
        this.thumbnail = thumbnail;
        this.topic = topic;
        this.title = title;
        this.type = type;
        this.visitor_count = visitor_count;
        this.course_type = course_type;
        this.vip_service_id = vipservice_id;
        this.star_level = star_level;
        this.explain = explain;
        this.live_type = live_type;
        this.status = status;
    }

    public int getLive_type() {
        return live_type;
    }

    public void setLive_type(int live_type) {
        this.live_type = live_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public double getAr() {
        return ar;
    }

    public void setAr(double ar) {
        this.ar = ar;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public String getVip_service_id() {
        return vip_service_id;
    }

    public void setVip_service_id(String vip_service_id) {
        this.vip_service_id = vip_service_id;
    }

    public int getStar_level() {
        return star_level;
    }

    public void setStar_level(int star_level) {
        this.star_level = star_level;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public int getIs_renew() {
        return is_renew;
    }

    public void setIs_renew(int is_renew) {
        this.is_renew = is_renew;
    }

    public int getIs_expire() {
        return is_expire;
    }

    public void setIs_expire(int is_expire) {
        this.is_expire = is_expire;
    }

    public int getProduct_status() {
        return product_status;
    }

    public void setProduct_status(int product_status) {
        this.product_status = product_status;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Prints the fields the long constructor sets, labelling the VIP service id as vipservice_id.
     * The purchase, product and expiry fields do not appear, so log output alone won't show them.
     */
    @Override
    public String toString() {
        return "LiveListEntity{" +
                "_id='" + _id + '\'' +
                ", advisor=" + advisor +
                ", ar=" + ar +
                ", tag='" + tag + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", topic='" + topic + '\'' +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", visitor_count=" + visitor_count +
                ", course_type=" + course_type +
                ", vipservice_id='" + vip_service_id + '\'' +
                ", star_level=" + star_level +
                ", explain='" + explain + '\'' +
                ", live_type=" + live_type +
                ", status=" + status +
                '}';
    }
}
