package com.valleno.domain.dto.live.response;

import com.valleno.domain.dto.live.LiveMsgResultEntity;

import java.io.Serializable;

/**
 * The sender of a pulled message. Senders of both message answers are cached under their _id
 * and read back as either type, so every sender is parsed into this class.
 */
public class PullMessagesFrom extends LiveMsgResultEntity.DataBean.MessagesBean.FromBean implements Serializable {
}
