package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

public class NiuClassListBean implements Serializable {

    private List<NiuClassItemBean> niu_class_item;

    public List<NiuClassItemBean> getNiu_class_item() {
        return niu_class_item;
    }

    public void setNiu_class_item(List<NiuClassItemBean> niu_class_item) {
        this.niu_class_item = niu_class_item;
    }
}
