/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.valleno.baseplatform.thirdparty.pay.wxpay;

public class WXPayHelper {
}
