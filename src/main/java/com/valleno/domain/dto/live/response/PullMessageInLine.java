package com.valleno.domain.dto.live.response;

/**
 * 第1个提问信息
 */
public class PullMessageInLine {
}
