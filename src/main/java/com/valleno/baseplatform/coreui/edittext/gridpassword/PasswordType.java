/*
 * Four password input modes passed to PasswordView.setPasswordType.
 */
package com.valleno.baseplatform.coreui.edittext.gridpassword;

public enum PasswordType {

    /**
     * 数字
     */
    NUMBER,

    /**
     * 文本
     */
    TEXT,

    /**
     * 可视文本
     */
    TEXTVISIBLE,

    /**
     * 网络密码
     */
    TEXTWEB;

}
