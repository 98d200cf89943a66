/*
 * Maps the message history of a live room: the answer's data holds a list of messages, and each
 * message carries an id, a type code, a creation time, a body with text and an attachment, and its
 * sender. The sender setter is annotated so Jackson builds a PullMessagesFrom, a subclass of
 * FromBean, in place of a plain FromBean. getFrom still returns the FromBean type, so code that
 * needs the subclass must cast. Every nested type is static and Serializable, so a parsed answer
 * can be serialized as a whole as long as its values are serializable too.
 */
package com.valleno.domain.dto.live;

import com.valleno.domain.dto.BaseResultEntity;
import com.valleno.domain.dto.live.response.PullMessagesFrom;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.map.annotate.JsonDeserialize;

/**
 * Messages of a live room, as the room's message history answers them.
 */
public class LiveMsgResultEntity extends BaseResultEntity implements Serializable {
    /**
     * Null when the answer has no data or it was never set, so reach messages through getData with
     * a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so Jackson can create it without an outer LiveMsgResultEntity
     * instance.
     */
    public static class DataBean implements Serializable {
        /**
         * Messages stay in the order the answer lists them, and nothing here sorts them by
         * create_time.
         */
        private List<MessagesBean> messages;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }

        /**
         * One history entry: body parses into BodyBean, while from parses into the
         * PullMessagesFrom subclass chosen on setFrom.
         */
        public static class MessagesBean implements Serializable {
            /**
             * The accessors get_id and set_id keep the underscore, which Jackson turns into the
             * property name _id.
             */
            private String _id;
            /**
             * Message kind code, an int, so an absent type reads as 0.
             */
            private int type;
            /**
             * A long, so values past the int range, such as millisecond timestamps, fit, and the
             * unit is whatever the answer sends.
             */
            private long create_time;
            private BodyBean body;
            private FromBean from;

            public String get_id() {
                return _id;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public BodyBean getBody() {
                return body;
            }

            public void setBody(BodyBean body) {
                this.body = body;
            }

            public FromBean getFrom() {
                return from;
            }

            /**
             * Senders are cached by _id and read back as FromBean or as PullMessagesFrom, so
             * this sender is built as a PullMessagesFrom too.
             */
            @JsonDeserialize(as = PullMessagesFrom.class)
            public void setFrom(FromBean from) {
                this.from = from;
            }

            /**
             * Holds the sender fields shared with PullMessagesFrom and, through it, FromBody,
             * since both subclass this class and add nothing.
             */
            public static class FromBean implements Serializable {
                private String _id;
                private String name;
                private String avatar;
                /**
                 * An int code for the sender's advisor kind, which reads as 0 when absent.
                 */
                private int advisor_type;

                public String get_id() {
                    return _id;
                }

                public void set_id(String _id) {
                    this._id = _id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getAdvisor_type() {
                    return advisor_type;
                }

                public void setAdvisor_type(int advisor_type) {
                    this.advisor_type = advisor_type;
                }
            }

            /**
             * Message content, made of text plus an attachment that stays null when the answer has
             * none.
             */
            public static class BodyBean implements Serializable {
                private String content;
                private AttachmentBean attachment;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public AttachmentBean getAttachment() {
                    return attachment;
                }

                public void setAttachment(AttachmentBean attachment) {
                    this.attachment = attachment;
                }

                /**
                 * Media attached to a message; width, height and duration are primitives, so an
                 * absent value reads as 0, and for example an image sent with no duration gives
                 * duration 0.
                 */
                public static class AttachmentBean implements Serializable {
                    private String _id;
                    /**
                     * An int code for the attachment kind, stored as it arrives.
                     */
                    private int assort;
                    private int width;
                    private int height;
                    /**
                     * A long, unlike width and height, so it holds values beyond the int range.
                     */
                    private long duration;

                    public String get_id() {
                        return _id;
                    }

                    public void set_id(String _id) {
                        this._id = _id;
                    }

                    public int getAssort() {
                        return assort;
                    }

                    public void setAssort(int assort) {
                        this.assort = assort;
                    }

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

                    public int getHeight() {
                        return height;
                    }

                    public void setHeight(int height) {
                        this.height = height;
                    }

                    public long getDuration() {
                        return duration;
                    }

                    public void setDuration(long duration) {
                        this.duration = duration;
                    }
                }
            }
        }
    }
}
