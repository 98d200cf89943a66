package com.valleno.domain.dto.user.signin;

import java.io.Serializable;

/**
 * The do-not-disturb setting inside Preference; the callers read none of its values.
 */
public class Notify_avoid_disturb implements Serializable {
    public Notify_avoid_disturb() {
    }
}
