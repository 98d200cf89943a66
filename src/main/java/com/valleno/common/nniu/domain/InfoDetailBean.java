package com.valleno.common.nniu.domain;

import java.io.Serializable;

/**
 * 资讯详情
 */
public class InfoDetailBean implements Serializable {
}
