package com.example.statistics.buried;

/**
 * The stat server's answer to an uploaded event list: code 200 when it took them.
 */
public class BuriedResult {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
