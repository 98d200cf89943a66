/*
 * Groups a list of SilkBagDetailMsgEntity messages with a ref_id string, an int ref_type and an
 * int last_doing_time. It is the data payload of SilkBagDetailMsgListResultEntity, and its
 * toString embeds the list's own string form.
 */
package com.valleno.domain.dto.silkbag;

import java.io.Serializable;
import java.util.List;

/**
 * 尺素详情消息列表实体类
 */
public class SilkBagDetailMsgListEntity implements Serializable {
    private String ref_id;
    private int ref_type;
    private List<SilkBagDetailMsgEntity> messages;
    /**
     * Held as an int, unlike the double create_time of each message.
     */
    private int last_doing_time;

    public SilkBagDetailMsgListEntity() {
    }

    public SilkBagDetailMsgListEntity(String ref_id, int ref_type, List<SilkBagDetailMsgEntity> messages, int last_doing_time) {
        this.ref_id = ref_id;
        this.ref_type = ref_type;
        // The constructor and setMessages both store the list reference as passed rather than
        // copying it, so later changes the caller makes to that list show up here.
        this.messages = messages;
        this.last_doing_time = last_doing_time;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public int getRef_type() {
        return ref_type;
    }

    public void setRef_type(int ref_type) {
        this.ref_type = ref_type;
    }

    public List<SilkBagDetailMsgEntity> getMessages() {
        // Returns the stored list itself, so callers can add or remove messages through it; it is
        // null until a constructor or setter supplies one.
        return messages;
    }

    public void setMessages(List<SilkBagDetailMsgEntity> messages) {
        this.messages = messages;
    }

    public int getLast_doing_time() {
        return last_doing_time;
    }

    public void setLast_doing_time(int last_doing_time) {
        this.last_doing_time = last_doing_time;
    }

    @Override
    public String toString() {
        return "SilkBagDetailMsgListEntity{" +
                "ref_id='" + ref_id + '\'' +
                ", ref_type=" + ref_type +
                ", messages=" + messages +
                ", last_doing_time=" + last_doing_time +
                '}';
    }
}
