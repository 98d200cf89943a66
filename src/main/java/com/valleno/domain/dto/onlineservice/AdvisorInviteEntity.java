/*
 * Carries a single member_id string in a serializable object; the id stays null until setMember_id
 * assigns it.
 */
package com.valleno.domain.dto.onlineservice;

import java.io.Serializable;

public class AdvisorInviteEntity implements Serializable {
    private String member_id;

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
