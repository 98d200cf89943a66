/*
 * Wraps the list of security IDs to upload as a watchlist; the list is held by reference and stays
 * null after the no-argument constructor.
 */
package com.jalrovel.model.request.sz;

import java.util.List;

/**
 * UpLoadOptionalRequest
 */
public class UpLoadOptionalRequest {

    //上传的自选股
    private List<Integer> Sids;

    public List<Integer> getSids() {
        return Sids;
    }

    public void setSids(List<Integer> sids) {
        Sids = sids;
    }

    public UpLoadOptionalRequest(List<Integer> sids) {
        Sids = sids;
    }

    public UpLoadOptionalRequest() {
    }

    @Override
    public String toString() {
        return "UpLoadOptionalRequest{" +
                "Sids=" + Sids +
                '}';
    }
}
