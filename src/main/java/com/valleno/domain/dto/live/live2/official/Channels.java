/*
 * Holds one serializable pair, a String _id and an int ref_type, filled either by the two-argument
 * constructor or by setters after the no-argument one; toString prints both.
 */
package com.valleno.domain.dto.live.live2.official;

import java.io.Serializable;

public class Channels implements Serializable{

    private String _id;
    private int ref_type;

    public Channels() {
    }

    public Channels(String _id, int ref_type) {
        this._id = _id;
        this.ref_type = ref_type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
    public String get_id() {
        return _id;
    }

    public void setRef_type(int ref_type) {
        this.ref_type = ref_type;
    }
    public int getRef_type() {
        return ref_type;
    }

    @Override
    public String toString() {
        // An unset instance prints as Channels{_id='null', ref_type=0}.
        return "Channels{" +
                "_id='" + _id + '\'' +
                ", ref_type=" + ref_type +
                '}';
    }
}
