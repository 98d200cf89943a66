/*
 * Plain Serializable holder of a push message's body, reference id, scheme type and URL, with
 * getters, setters and a toString that prints all four fields.
 */
package com.valleno.domain.dto;

import java.io.Serializable;

/**
 * A push message as the push logic hands it to the home screen.
 */
public class JPusherEntity implements Serializable {
    private JpushBody jpushbody;
    private String ref_id;
    /**
     * schemetype is a plain int that defaults to 0; this class defines none of its values.
     */
    private int schemetype;
    private String url;

    public JpushBody getJpushbody() {
        return jpushbody;
    }

    public void setJpushbody(JpushBody jpushbody) {
        this.jpushbody = jpushbody;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public int getSchemetype() {
        return schemetype;
    }

    public void setSchemetype(int schemetype) {
        this.schemetype = schemetype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints jpushbody through that object's own toString, or null when it is unset.
        return "JPusherEntity [jpushbody = " + jpushbody + ", ref_id = " + ref_id + ", schemetype = " + schemetype + ", url = " + url + "]";
    }
}
