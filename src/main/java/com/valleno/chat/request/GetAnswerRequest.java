/*
 * Body of a question request: question text, user id, sign, a count and a list of stock ids. It
 * only holds values. sIds stays null until set, and nothing checks the ids against num or the
 * sign.
 */
package com.valleno.chat.request;

import java.util.List;

/**
 * 智能牛牛提问：问题、用户 id、签名，以及随机取的两只自选股 sIds
 */
public class GetAnswerRequest {

    private String question;
    private String userId;
    private String sign;
    /**
     * num defaults to 0, and nothing here ties it to the size of sIds.
     */
    private int num;
    private List<Integer> sIds;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public List<Integer> getsIds() {
        return sIds;
    }

    public void setsIds(List<Integer> sIds) {
        this.sIds = sIds;
    }
}
