/*
 * Exposes only a shared singleton accessor backed by Singlton, with no state or behaviour of its
 * own.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.baseplatform.core.util.Singlton;

public class SetMobPhoneFirstLogic {
    //////@Singlton mode
    public static SetMobPhoneFirstLogic getInstace() {
        return Singlton.getInstance(SetMobPhoneFirstLogic.class);
    }
}
