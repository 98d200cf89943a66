/*
 * One reference entry inside PriveModleNotify's item list, holding an assort number, a reference
 * type and a reference id.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class RefyEntity implements Serializable {
    private static final long serialVersionUID = 711275699L;

    private int assort;
    private long ref_type;
    private String ref_id;

    public int getAssort() {
        return assort;
    }

    public void setAssort(int assort) {
        this.assort = assort;
    }

    public long getRef_type() {
        return ref_type;
    }

    public void setRef_type(long ref_type) {
        this.ref_type = ref_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public RefyEntity() {
    }

    /**
     * Sets only ref_type and ref_id, so assort stays 0. Because toString also leaves assort out,
     * only getAssort reveals it.
     */
    public RefyEntity(long ref_type, String ref_id) {
        this.ref_type = ref_type;
        this.ref_id = ref_id;
    }

    @Override
    public String toString() {
        return "RefyEntity [" +
                "ref_type = " + ref_type +
                ", ref_id = " + ref_id +
                "]";
    }
}
