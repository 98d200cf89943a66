/*
 * Carries one integer niu_coin value for coupon info. It can be given to the constructor or set
 * later, is zero after the no-argument constructor, and appears in toString.
 */
package com.valleno.domain.dto.user.update;

public class CouponInfoEntity {

    private int niu_coin;

    public CouponInfoEntity(int niu_coin) {
        this.niu_coin = niu_coin;
    }

    public CouponInfoEntity() {}

    public int getNiu_coin() {
        return niu_coin;
    }

    public void setNiu_coin(int niu_coin) {
        this.niu_coin = niu_coin;
    }

    @Override
    public String toString() {

        return "CouponInfoEntity{" +
                "niu_coin=" + niu_coin +
                '}';
    }
}
