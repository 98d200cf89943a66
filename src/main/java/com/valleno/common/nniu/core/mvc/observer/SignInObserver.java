/*
 * Listener with success and failure callbacks for sign-in, which yields an access token string,
 * and for sign-out, which yields messages.
 */
package com.valleno.common.nniu.core.mvc.observer;

public interface SignInObserver {

    void onSignInSuccess(String accToken);

    void onSignInFailed(String msg);


    void SignOutSuccess(String message);

    void SignOutFailed(String message);

}
