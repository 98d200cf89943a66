/*
 * Pairs an advisor user with coupon information in one sign-in response payload. Both values can
 * be given together through the two-argument constructor or separately through the setters. The
 * no-argument constructor leaves both null until they are set.
 */
package com.valleno.domain.dto.user.signin.response;

import com.valleno.domain.dto.user.UserEntity;
import com.valleno.domain.dto.user.update.CouponInfoEntity;

public class UserData {

    private UserEntity advisor;
    private CouponInfoEntity coupon_info;

    public UserData(UserEntity advisor, CouponInfoEntity coupon_info) {
        this.advisor = advisor;
        this.coupon_info = coupon_info;
    }

    public UserData() {}

    public UserEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(UserEntity advisor) {
        this.advisor = advisor;
    }

    public CouponInfoEntity getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfoEntity coupon_info) {
        this.coupon_info = coupon_info;
    }

    @Override
    public String toString() {

        // A null advisor or coupon part is printed as null through string concatenation.
        return "UserData{" +
                "advisor=" + advisor +
                ", coupon_info=" + coupon_info +
                '}';
    }
}
