/*
 * Wraps one id string in a serializable object; it stays null until setId assigns it.
 */
package com.valleno.domain.dto.onlineservice;

import java.io.Serializable;

public class SessionRequestEntity implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
