/*
 * Stores one reason record that points to another record through ref_golden_stock_id, with its own
 * _id, the reason text and a long create_time. Values are only stored and returned, never
 * validated.
 */
package com.valleno.domain.dto.live.live2.viptab;

import java.io.Serializable;

/**
 * 黄金股原因
 */
public class GoldenStockReasonDataEntity implements Serializable {

    private String _id;
    private String ref_golden_stock_id;
    private String follow_reason;
    /**
     * Long, unlike the int create_time in CourseLessons, so it holds the full 64-bit range.
     */
    private long create_time;

    public GoldenStockReasonDataEntity(String _id, String ref_golden_stock_id, String follow_reason, long create_time) {
        this._id = _id;
        this.ref_golden_stock_id = ref_golden_stock_id;
        this.follow_reason = follow_reason;
        this.create_time = create_time;
    }

    public GoldenStockReasonDataEntity() {
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void setRef_golden_stock_id(String ref_golden_stock_id) {
        this.ref_golden_stock_id = ref_golden_stock_id;
    }

    public String getRef_golden_stock_id() {
        return ref_golden_stock_id;
    }

    public void setFollow_reason(String follow_reason) {
        this.follow_reason = follow_reason;
    }

    public String getFollow_reason() {
        return follow_reason;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    @Override
    public String toString() {
        // Quotes the three String fields but not create_time. A null String prints as 'null'
        // inside quotes, so _id='null' looks the same whether _id is null or holds the text null.
        return "GoldenStockReasonDataEntity{" +
                "_id='" + _id + '\'' +
                ", ref_golden_stock_id='" + ref_golden_stock_id + '\'' +
                ", follow_reason='" + follow_reason + '\'' +
                ", create_time=" + create_time +
                '}';
    }
}
