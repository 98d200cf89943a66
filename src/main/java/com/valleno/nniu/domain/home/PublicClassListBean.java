package com.valleno.nniu.domain.home;

import java.io.Serializable;
import java.util.List;

public class PublicClassListBean implements Serializable {

    private List<PublicClassItemBean> public_class_item;

    public List<PublicClassItemBean> getPublic_class_item() {
        return public_class_item;
    }

    public void setPublic_class_item(List<PublicClassItemBean> public_class_item) {
        this.public_class_item = public_class_item;
    }
}
