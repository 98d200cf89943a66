/*
 * Push payload typed as NotifyBeanInterface that adds a strategy id and an assort code to the
 * title and intro that the other notify types also carry.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class StrategyNotify implements Serializable, NotifyBeanInterface {
    private String title;
    private String intro;
    private String strategy_id;
    /**
     * A primitive int, so an unset or absent assort reads as 0 rather than null, and a real code
     * of 0 can't be told apart from an absent one.
     */
    private int assort;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getStrategy_id() {
        return strategy_id;
    }

    public void setStrategy_id(String strategy_id) {
        this.strategy_id = strategy_id;
    }

    public int getAssort() {
        return assort;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }
}
