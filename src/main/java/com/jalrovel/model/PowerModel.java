package com.jalrovel.model;

import java.util.List;

/**
 * Answer of the attack-strength call (STOCK_POWER_URL): code and the list of Power points.
 */
public class PowerModel {
    private int code;
    private PowerModel.PowerData data;

    public PowerModel() {
    }

    /**
     * The data part of the answer: one Power entry per time-share minute.
     */
    public static class PowerData {
        private List<Power> glist;

        public List<Power> getGlist() {
            return glist;
        }

        public void setGlist(List<Power> glist) {
            this.glist = glist;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PowerModel.PowerData getData() {
        return data;
    }

    public void setData(PowerModel.PowerData data) {
        this.data = data;
    }

}
