/*
 * Groups three lists of LiveListEntity for one live-list response: my_weblive, nniu_weblive and
 * reco_weblive. All three use the same row type, so a row's group is known only from the list that
 * holds it, not from its class.
 */
package com.valleno.domain.dto.live.live2;

import java.io.Serializable;
import java.util.List;

public class LiveListDataEntity implements Serializable {
    private List<LiveListEntity> my_weblive;
    private List<LiveListEntity> nniu_weblive;
    private List<LiveListEntity> reco_weblive;

    public LiveListDataEntity() {
    }

    /**
     * Stores the three references as given without copying. A list passed as null stays null, so
     * callers must check it before iterating.
     */
    public LiveListDataEntity(List<LiveListEntity> my_weblive, List<LiveListEntity> nniu_weblive, List<LiveListEntity> reco_weblive) {
        this.my_weblive = my_weblive;
        this.nniu_weblive = nniu_weblive;
        this.reco_weblive = reco_weblive;
    }

    public List<LiveListEntity> getMy_weblive() {
        return my_weblive;
    }

    public void setMy_weblive(List<LiveListEntity> my_weblive) {
        this.my_weblive = my_weblive;
    }

    public List<LiveListEntity> getNniu_weblive() {
        return nniu_weblive;
    }

    public void setNniu_weblive(List<LiveListEntity> nniu_weblive) {
        this.nniu_weblive = nniu_weblive;
    }

    public List<LiveListEntity> getReco_weblive() {
        return reco_weblive;
    }

    public void setReco_weblive(List<LiveListEntity> reco_weblive) {
        this.reco_weblive = reco_weblive;
    }

    /**
     * Prints each list through List.toString, which calls LiveListEntity.toString on every row.
     */
    @Override
    public String toString() {
        return "LiveListDataEntity{" +
                "my_weblive=" + my_weblive +
                ", nniu_weblive=" + nniu_weblive +
                ", reco_weblive=" + reco_weblive +
                '}';
    }
}
