/*
 * Plain data holder for a recommended-question request: a count, a sign string and a list of
 * integer ids, with getters, setters and a toString that prints all three fields.
 */
package com.valleno.chat.request;

import java.util.List;

public class RecommendQuestionRequest {

    private int num;
    private String sign;
    /**
     * Stored as given, without copying; null is accepted and toString prints it as null.
     */
    private List<Integer> sIds;

    public RecommendQuestionRequest(int num, String sign, List<Integer> sIds) {
        this.num = num;
        this.sign = sign;
        this.sIds = sIds;
    }

    public RecommendQuestionRequest() {
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<Integer> getsIds() {
        return sIds;
    }

    public void setsIds(List<Integer> sIds) {
        this.sIds = sIds;
    }

    @Override
    public String toString() {
        return "RecommendQuestionRequest{" +
                "num=" + num +
                ", sign='" + sign + '\'' +
                ", sIds=" + sIds +
                '}';
    }
}
