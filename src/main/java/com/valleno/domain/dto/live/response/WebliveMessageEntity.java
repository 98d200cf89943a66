package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * The data of the answer to a sent live message; the callers read none of its values.
 */
public class WebliveMessageEntity implements Serializable {
}
