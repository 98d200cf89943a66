/*
 * Integer member-type codes, 0 to 2, each labeled by its comment.
 */
package com.valleno.chat.constants;

public interface IAdvisorType {
    //普通会员
    int NORMAL_VIP = 0;
    //内部员工
    int INTERNAL_EMPLOYEES = 1;
    //持牌投顾
    int LICENSED_ADVISOR = 2;
}
