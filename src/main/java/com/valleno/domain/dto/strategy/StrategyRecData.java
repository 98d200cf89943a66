package com.valleno.domain.dto.strategy;

import java.io.Serializable;

/**
 * Serializable record for one recommended strategy: an id, a ref_id, a title, a yearly profit, a
 * group of profit_max_ fields about one stock, and an is_recommend flag. Unlike StrategyRecBean
 * and StrategyListData, it does not implement IRecyclerData.
 */
public class StrategyRecData implements Serializable {
    private String _id;
    private String ref_id;
    private String title;
    private double profit_year;
    private String profit_max_code;
    private String profit_max_name;
    /**
     * Held as a String, whereas StrategyListData stores high_setcode as an int.
     */
    private String profit_max_setcode;
    private int profit_max_days;
    private double profit_max;
    /**
     * Defaults to false until setIs_recommend is called.
     */
    private boolean is_recommend;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getProfit_year() {
        return profit_year;
    }

    public void setProfit_year(double profit_year) {
        this.profit_year = profit_year;
    }

    public String getProfit_max_code() {
        return profit_max_code;
    }

    public void setProfit_max_code(String profit_max_code) {
        this.profit_max_code = profit_max_code;
    }

    public String getProfit_max_name() {
        return profit_max_name;
    }

    public void setProfit_max_name(String profit_max_name) {
        this.profit_max_name = profit_max_name;
    }

    public String getProfit_max_setcode() {
        return profit_max_setcode;
    }

    public void setProfit_max_setcode(String profit_max_setcode) {
        this.profit_max_setcode = profit_max_setcode;
    }

    public int getProfit_max_days() {
        return profit_max_days;
    }

    public void setProfit_max_days(int profit_max_days) {
        this.profit_max_days = profit_max_days;
    }

    public double getProfit_max() {
        return profit_max;
    }

    public void setProfit_max(double profit_max) {
        this.profit_max = profit_max;
    }

    /**
     * The getter is named is_recommend() and the setter setIs_recommend, so the pair do not share
     * one suffix. Code that looks accessors up by name must use both names as written.
     */
    public boolean is_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(boolean is_recommend) {
        this.is_recommend = is_recommend;
    }
}
