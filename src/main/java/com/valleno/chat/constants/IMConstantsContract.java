/*
 * Groups int codes for message filters, pull actions and request directions.
 */
package com.valleno.chat.constants;

public class IMConstantsContract {

    public interface MessagesType {
        int ALL = 0;
        int TEACHER = 1;
        int ME = 2;
    }

    public interface LogicAction {
        int PULL_NEW_MESSAGES_AUTO = 0;
        int PULL_OLD_MESSAGES_BY_HAND = 1;
        int PULL_NEW_MESSAGES_FIRST = 2;
        int PULL_NEW_MESSAGES_SELF = 3;
    }

    /**
     * The two pairs use opposite signs: newer is 1 for latest_stamp but -1 for direction, so match
     * the constant to the parameter it is sent as.
     */
    public interface NetRequestDirection {
        int LATEST_STAMP_DIRECTION_NEW = 1;
        int LATEST_STAMP_DIRECTION_OLD = -1;
        int DIRECTION_NEW = -1;
        int DIRECTION_OLD = 1;
    }
}
