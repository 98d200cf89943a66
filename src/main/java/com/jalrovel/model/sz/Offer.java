/*
 * Holds a name and two int values as a mutable bean; Psdb keeps a list of these as its offer
 * entries. It is Serializable with no declared serialVersionUID, so Java computes its stream
 * identity from the class shape, and adding or renaming fields changes that identity.
 */
package com.jalrovel.model.sz;

import java.io.Serializable;

public class Offer implements Serializable {
    private String name;
    private int nPx;
    private int llVolume;

    public Offer() {
    }

    public Offer(String name, int nPx, int llVolume) {
        this.name = name;
        this.nPx = nPx;
        this.llVolume = llVolume;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getnPx() {
        return nPx;
    }

    public void setnPx(int nPx) {
        this.nPx = nPx;
    }

    public int getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(int llVolume) {
        this.llVolume = llVolume;
    }

    @Override
    public String toString() {
        // For example, new Offer("a", 5, 7) prints Offer{name='a', nPx=5, llVolume=7}, and a null
        // name prints as name='null'.
        return "Offer{" +
                "name='" + name + '\'' +
                ", nPx=" + nPx +
                ", llVolume=" + llVolume +
                '}';
    }
}
