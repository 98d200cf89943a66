package com.valleno.nniu.domain.home;

import com.valleno.domain.dto.BaseResultEntity;

public class UnReadMsgResultEntity extends BaseResultEntity {

    private UnReadMsgData data;


    public UnReadMsgData getData() {
        return data;
    }

    public void setData(UnReadMsgData data) {
        this.data = data;
    }


    @Override
    public String toString() {
        return "UnReadMsgResultEntity{" +
                "data=" + data +
                '}';
    }

    public static class UnReadMsgData {
        private int unread;

        public void setUnread(int unread) {
            this.unread = unread;
        }

        public int getUnread() {
            return unread;
        }

        @Override
        public String toString() {
            return "UnReadMsgData{" +
                    "Unread=" + unread +
                    '}';
        }
    }
}
