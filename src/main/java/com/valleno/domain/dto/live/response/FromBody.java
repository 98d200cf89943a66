package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * The sender of a system message; same shape as PullMessagesFrom.
 */
public class FromBody extends PullMessagesFrom implements Serializable {
}
