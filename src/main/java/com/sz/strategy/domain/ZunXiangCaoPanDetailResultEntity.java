/*
 * Pairs an int code with one ZunXiangCaoPanDetailData. Both are stored as given; nothing here
 * checks the code or whether data is null.
 */
package com.sz.strategy.domain;

import java.io.Serializable;

public class ZunXiangCaoPanDetailResultEntity  implements Serializable {

    private int code;

    private ZunXiangCaoPanDetailData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZunXiangCaoPanDetailData getData() {
        return data;
    }

    public void setData(ZunXiangCaoPanDetailData data) {
        this.data = data;
    }

}
