/*
 * Request body for a Weblive message, holding an int type, the content, a target and a state, all
 * strings except type.
 */
package com.valleno.domain.dto.live.request;

import java.io.Serializable;

public class WebliveMessageRequestEntity implements Serializable {
    /**
     * A primitive, so an unset type holds 0 and is never null.
     */
    private int type;
    private String content;
    private String target;
    private String state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
