/*
 * Describes an official live room as the answer returns it: display fields, status and visitor
 * count, a stream URL, a schedule, lists of reports and golden stocks, follow and buy codes, the
 * advisor, the channel list and an embedded VIPLiveEntity under web_live. It holds data only, and
 * the numeric codes are stored as received without being interpreted here. Lists and objects stay
 * null when the answer leaves them out, while int fields fall back to 0.
 */
package com.valleno.domain.dto.live.live2.official;

import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductBuyStatusEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveEntity;

import java.io.Serializable;
import java.util.List;

public class OfficialLiveDataEntity implements Serializable {
    private String _id;
    private String title;
    private String topic;
    private String thumbnail;
    private int type;
    private int status;
    private int visitor_count;
    private String explain;
    private int lessons_type;
    /**
     * The stream address for this room; VIPLiveEntity keeps its own under the name live_rtmp_url,
     * so the two are not read through the same accessor.
     */
    private String rtmp_url;
    /**
     * Raw schedule text, not parsed here.
     */
    private String schedule;
    /**
     * Holds LiveReferenceEntity items, the same type that LiveReferenceResultEntity returns as its
     * data list.
     */
    private List<LiveReferenceEntity> report;
    /**
     * Holds LiveGoldenStockEntity items, matching the data list of GoldenStockResultEntity.
     */
    private List<LiveGoldenStockEntity> golden_stock;
    /**
     * An int rather than a boolean, so the answer's code is kept as a number, and it reads as 0
     * when absent.
     */
    private int is_follow;
    /**
     * Buy state as an int code, with product_buy_status carrying a ProductBuyStatusEntity beside
     * it as a separate object.
     */
    private int buy_status;
    private ProductBuyStatusEntity product_buy_status;
    private AdvisorEntity advisor;
    /**
     * Holds Channels objects, the same type that VIPLiveEntity uses for its own channel list.
     */
    private List<Channels> channels;
    /**
     * The nested VIP room read under web_live, which is null when the answer has none.
     */
    private VIPLiveEntity web_live;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVisitor_count() {
        return visitor_count;
    }

    public void setVisitor_count(int visitor_count) {
        this.visitor_count = visitor_count;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getLessons_type() {
        return lessons_type;
    }

    public void setLessons_type(int lessons_type) {
        this.lessons_type = lessons_type;
    }

    public String getRtmp_url() {
        return rtmp_url;
    }

    public void setRtmp_url(String rtmp_url) {
        this.rtmp_url = rtmp_url;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public List<LiveReferenceEntity> getReport() {
        return report;
    }

    public void setReport(List<LiveReferenceEntity> report) {
        this.report = report;
    }

    public List<LiveGoldenStockEntity> getGolden_stock() {
        return golden_stock;
    }

    public void setGolden_stock(List<LiveGoldenStockEntity> golden_stock) {
        this.golden_stock = golden_stock;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    public ProductBuyStatusEntity getProduct_buy_status() {
        return product_buy_status;
    }

    public void setProduct_buy_status(ProductBuyStatusEntity product_buy_status) {
        this.product_buy_status = product_buy_status;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public VIPLiveEntity getWeb_live() {
        return web_live;
    }

    public void setWeb_live(VIPLiveEntity web_live) {
        this.web_live = web_live;
    }
}
