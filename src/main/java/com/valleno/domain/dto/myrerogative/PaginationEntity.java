/*
 * Holds one count, total, in a serializable object; it reads 0 until setTotal assigns a value.
 */
package com.valleno.domain.dto.myrerogative;

import java.io.Serializable;

public class PaginationEntity implements Serializable {
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
