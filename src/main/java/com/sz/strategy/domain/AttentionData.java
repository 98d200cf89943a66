/*
 * Carries an id and a follow flag; the constructor sets the id and setFollow returns this, so new
 * AttentionData(id).setFollow(true) builds one in a single expression.
 */
package com.sz.strategy.domain;

//关注信息实体
@SuppressWarnings("WeakerAccess")
public class AttentionData {

    //操盘寄语id
    public String id;
    //true 关注  false取消关注
    public boolean isFollow;

    public AttentionData(String id) {
        this.id = id;
    }

    public AttentionData setFollow(boolean follow) {
        isFollow = follow;
        return this;
    }
}
