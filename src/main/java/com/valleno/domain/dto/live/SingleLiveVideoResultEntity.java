/*
 * Maps the answer for a single live room: data gives the room's id, a video channel id, a chat
 * channel id, a schedule string and the advisors. The two channel ids are kept in separate fields,
 * so callers pick the video one or the chat one by field.
 */
package com.valleno.domain.dto.live;

import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One live room with the channels of its video and chat.
 */
public class SingleLiveVideoResultEntity extends BaseResultEntity implements Serializable {
    /**
     * Null when the answer carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String _id;
        private String channel_id;
        private String chat_channel_id;
        /**
         * Kept as raw text, and nothing here parses it into times.
         */
        private String schedule;
        /**
         * A list, so a room can have more than one advisor or none, and null differs from an empty
         * list.
         */
        private List<AdvisorEntity> advisor;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChat_channel_id() {
            return chat_channel_id;
        }

        public void setChat_channel_id(String chat_channel_id) {
            this.chat_channel_id = chat_channel_id;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public List<AdvisorEntity> getAdvisor() {
            return advisor;
        }

        public void setAdvisor(List<AdvisorEntity> advisor) {
            this.advisor = advisor;
        }
    }
}
