/*
 * A list item holding only an int type code, typed as IRecyclerData; the type is 0 until set.
 */
package com.valleno.domain.dto.live;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

public class LiveRoomEntity implements Serializable, IRecyclerData {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
