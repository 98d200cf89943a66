/*
 * Wraps an int code and a SilkBagDetailMsgListEntity payload, the outermost level of the
 * detail-message structure.
 */
package com.valleno.domain.dto.silkbag;

import java.io.Serializable;

/**
 * 尺素详情消息返回包装类
 */
public class SilkBagDetailMsgListResultEntity implements Serializable {
    private int code;
    private SilkBagDetailMsgListEntity data;

    public SilkBagDetailMsgListResultEntity() {
    }

    public SilkBagDetailMsgListResultEntity(int code, SilkBagDetailMsgListEntity data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public SilkBagDetailMsgListEntity getData() {
        return data;
    }

    public void setData(SilkBagDetailMsgListEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // With the no-argument constructor this prints SilkBagDetailMsgListResultEntity{code=0,
        // data=null}, since code defaults to 0 and data to null.
        return "SilkBagDetailMsgListResultEntity{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
