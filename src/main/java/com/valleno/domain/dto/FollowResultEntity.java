package com.valleno.domain.dto;

import java.io.Serializable;

/**
 * The answer to following or unfollowing; callers read its code only.
 */
public class FollowResultEntity extends BaseResultEntity implements Serializable {
}
