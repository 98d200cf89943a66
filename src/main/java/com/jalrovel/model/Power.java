/*
 * Plain record of an int id, a long time value and two float values. It offers public fields plus
 * getters, setters, an empty constructor and a full constructor, and it does not implement
 * Serializable.
 */
package com.jalrovel.model;

public class Power {

    public int nsid;    //权息ID
    public long ntime;   //权息时间
    public float nGjld; //股本流动
    public float nGjrq; //股本融券

    /**
     * Leaves all four fields at zero to be filled later.
     */
    public Power() {
    }

    public Power(int nsid, long ntime, float nGjld, float nGjrq) {
        this.nsid = nsid;
        this.ntime = ntime;
        this.nGjld = nGjld;
        this.nGjrq = nGjrq;
    }

    public int getNsid() {
        return nsid;
    }

    public void setNsid(int nsid) {
        this.nsid = nsid;
    }

    public long getNtime() {
        return ntime;
    }

    public void setNtime(long ntime) {
        this.ntime = ntime;
    }

    /**
     * The accessor names keep the field's lowercase n prefix (getnGjld, setnGjrq), so callers must
     * use that exact spelling.
     */
    public float getnGjld() {
        return nGjld;
    }

    public void setnGjld(float nGjld) {
        this.nGjld = nGjld;
    }

    public float getnGjrq() {
        return nGjrq;
    }

    public void setnGjrq(float nGjrq) {
        this.nGjrq = nGjrq;
    }

    @Override
    public String toString() {
        // Debug text listing all four fields in declaration order.
        return "Power{" +
                "nsid=" + nsid +
                ", ntime=" + ntime +
                ", nGjld=" + nGjld +
                ", nGjrq=" + nGjrq +
                '}';
    }
}
