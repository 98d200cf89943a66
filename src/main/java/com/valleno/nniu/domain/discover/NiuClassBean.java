package com.valleno.nniu.domain.discover;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;
import java.util.List;

public class NiuClassBean implements Serializable, IRecyclerData{

    private List<NiuClassItem> free_class_list;
    private List<NiuClassItem> pay_class_list;

    public List<NiuClassItem> getFree_class_list() {
        return free_class_list;
    }

    public void setFree_class_list(List<NiuClassItem> free_class_list) {
        this.free_class_list = free_class_list;
    }

    public List<NiuClassItem> getPay_class_list() {
        return pay_class_list;
    }

    public void setPay_class_list(List<NiuClassItem> pay_class_list) {
        this.pay_class_list = pay_class_list;
    }
}
