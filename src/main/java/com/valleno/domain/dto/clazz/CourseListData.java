/*
 * Holds one course list entry: identifier, buy count, three cover URLs, price, paid flag, state
 * and advisor, each with a getter and setter. It implements IRecyclerData and Serializable but
 * adds no methods for either. It declares no constructor, so instances come from the implicit
 * no-argument one and are filled by setters.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

public class CourseListData implements Serializable,IRecyclerData {

    private String _id;
    private int buy_count;
    private String cover_url;
    private String device_cover_long_url; // 长封面图
    private String device_cover_url;
    /**
     * price is an int here, while ClazzIntroEntity keeps price as a double, so casting from that
     * double to this field drops any fractional part (9.9 becomes 9).
     */
    private int price;
    private boolean is_pay;
    private int state;
    private AdvisorEntity advisor;

    public String getDevice_cover_long_url() {
        return device_cover_long_url;
    }

    public void setDevice_cover_long_url(String device_cover_long_url) {
        this.device_cover_long_url = device_cover_long_url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getDevice_cover_url() {
        return device_cover_url;
    }

    public void setDevice_cover_url(String device_cover_url) {
        this.device_cover_url = device_cover_url;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * The boolean getter is named is_pay() rather than getIs_pay as in ClazzIntroEntity; the
     * setter is still setIs_pay.
     */
    public boolean is_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

}
