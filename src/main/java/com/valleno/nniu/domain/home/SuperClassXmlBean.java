package com.valleno.nniu.domain.home;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class SuperClassXmlBean implements Serializable, IRecyclerData {

    private PublicClassListBean public_class_list;
    private NiuClassListBean niu_class_list;

    public PublicClassListBean getPublic_class_list() {
        return public_class_list;
    }

    public void setPublic_class_list(PublicClassListBean public_class_list) {
        this.public_class_list = public_class_list;
    }

    public NiuClassListBean getNiu_class_list() {
        return niu_class_list;
    }

    public void setNiu_class_list(NiuClassListBean niu_class_list) {
        this.niu_class_list = niu_class_list;
    }


}
