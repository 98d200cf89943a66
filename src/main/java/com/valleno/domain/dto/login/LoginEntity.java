package com.valleno.domain.dto.login;

/**
 * 登录数据
 */
public class LoginEntity {
}
