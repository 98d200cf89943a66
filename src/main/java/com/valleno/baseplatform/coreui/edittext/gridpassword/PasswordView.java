/*
 * Package-private contract for a password view: input type, showing, hiding or toggling the
 * characters, setting, clearing and reading the password, and a change listener.
 */
package com.valleno.baseplatform.coreui.edittext.gridpassword;

interface PasswordView {

    void setPasswordType(PasswordType type);

    void togglePasswordVisibility();

    void setPasswordVisibility(boolean visible);

    void setPassword(String password);

    void clearPassword();

    String getPassWord();
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener listener);

}
