/*
 * Data for one stock entry in a live session: name and code; stop, target, min and max prices; a
 * reason text with its own timestamp; a position status with its update time; capital quantity;
 * and a profit rate. Values enter only through the 16-argument constructor or the setters, and
 * nothing here is derived or checked.
 */
package com.valleno.domain.dto.live.live2;

import java.io.Serializable;

public class LiveGoldenStockEntity implements Serializable {
    /**
     * Record id kept as a String. Because the field names keep their underscores, the accessors
     * become get_id, getStock_name and so on, and a name-based mapper sees the underscored names.
     */
    private String _id;
    private String stock_name;
    /**
     * A second id stored apart from _id; nothing in this class ties the two together.
     */
    private String ref_courses_golden_stock_id;
    private String stock_code;
    /**
     * The four prices are doubles, so a value such as 10.1 is a binary approximation. Compare
     * prices with a tolerance rather than ==.
     */
    private double stop_price;
    private double target_price;
    private double min_price;
    private double max_price;
    private String reason;
    private long create_time;
    private String product_id;
    /**
     * Profit rate is text, not a number. Any arithmetic or sorting needs it parsed first, and the
     * caller must handle a null or non-numeric value.
     */
    private String profitRate;
    private double capital_quantity;
    /**
     * Position status is a bare int with no codes defined here; a new instance holds 0.
     */
    private int position_status;
    /**
     * Both trailing timestamps are longs, as is create_time, and no unit is enforced here.
     */
    private long reason_create_time;
    private long posi_stat_update_time;

    public LiveGoldenStockEntity() {
    }

    /**
     * Arguments map one to one onto fields in declaration order. Four doubles sit side by side
     * (stop, target, min, max) and three longs come later, so swapping two arguments of the same
     * type compiles and stores the wrong value without warning.
     */
    public LiveGoldenStockEntity(String _id, String stock_name, String ref_courses_golden_stock_id, String stock_code, double stop_price, double target_price, double min_price, double max_price, String reason, long create_time, String product_id, String profitRate, double capital_quantity, int position_status, long reason_create_time, long posi_stat_update_time) {
        this._id = _id;
        this.stock_name = stock_name;
        this.ref_courses_golden_stock_id = ref_courses_golden_stock_id;
        this.stock_code = stock_code;
        this.stop_price = stop_price;
        this.target_price = target_price;
        this.min_price = min_price;
        this.max_price = max_price;
        this.reason = reason;
        this.create_time = create_time;
        this.product_id = product_id;
        this.profitRate = profitRate;
        this.capital_quantity = capital_quantity;
        this.position_status = position_status;
        this.reason_create_time = reason_create_time;
        this.posi_stat_update_time = posi_stat_update_time;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public String getRef_courses_golden_stock_id() {
        return ref_courses_golden_stock_id;
    }

    public void setRef_courses_golden_stock_id(String ref_courses_golden_stock_id) {
        this.ref_courses_golden_stock_id = ref_courses_golden_stock_id;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public double getStop_price() {
        return stop_price;
    }

    public void setStop_price(double stop_price) {
        this.stop_price = stop_price;
    }

    public double getTarget_price() {
        return target_price;
    }

    public void setTarget_price(double target_price) {
        this.target_price = target_price;
    }

    public double getMin_price() {
        return min_price;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * Returns the stored text unchanged, or null if it was never set.
     */
    public String getProfitRate() {
        return profitRate;
    }

    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }

    public double getCapital_quantity() {
        return capital_quantity;
    }

    public void setCapital_quantity(double capital_quantity) {
        this.capital_quantity = capital_quantity;
    }

    public int getPosition_status() {
        return position_status;
    }

    public void setPosition_status(int position_status) {
        this.position_status = position_status;
    }

    public long getReason_create_time() {
        return reason_create_time;
    }

    public void setReason_create_time(long reason_create_time) {
        this.reason_create_time = reason_create_time;
    }

    public long getPosi_stat_update_time() {
        return posi_stat_update_time;
    }

    public void setPosi_stat_update_time(long posi_stat_update_time) {
        this.posi_stat_update_time = posi_stat_update_time;
    }

}
