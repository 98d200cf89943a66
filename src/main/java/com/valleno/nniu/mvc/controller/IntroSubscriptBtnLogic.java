/*
 * Logic class on the raw BaseLogic type with one no-argument action method.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;

public class IntroSubscriptBtnLogic<T> extends BaseLogic{

    public void introSubscriptBtnAction(){

    }
}
