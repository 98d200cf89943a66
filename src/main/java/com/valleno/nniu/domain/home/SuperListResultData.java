package com.valleno.nniu.domain.home;

import com.valleno.domain.dto.live.RecLiveBean;

import java.io.Serializable;
import java.util.List;

public class SuperListResultData implements Serializable {

    private SuperPlanXmlBean super_plan_xml;
    private SuperClassXmlBean super_class_xml;
    private List<RecLiveBean> lives;
    private List<OpinionsBean> opinions;

    public SuperPlanXmlBean getSuper_plan_xml() {
        return super_plan_xml;
    }

    public void setSuper_plan_xml(SuperPlanXmlBean super_plan_xml) {
        this.super_plan_xml = super_plan_xml;
    }

    public SuperClassXmlBean getSuper_class_xml() {
        return super_class_xml;
    }

    public void setSuper_class_xml(SuperClassXmlBean super_class_xml) {
        this.super_class_xml = super_class_xml;
    }

    public List<RecLiveBean> getLives() {
        return lives;
    }

    public void setLives(List<RecLiveBean> lives) {
        this.lives = lives;
    }

    public List<OpinionsBean> getOpinions() {
        return opinions;
    }

    public void setOpinions(List<OpinionsBean> opinions) {
        this.opinions = opinions;
    }
}
