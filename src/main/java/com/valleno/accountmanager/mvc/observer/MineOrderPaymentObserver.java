/*
 * Hands over an order id together with a URL that may point to a payment page or an image.
 */
package com.valleno.accountmanager.mvc.observer;

public interface MineOrderPaymentObserver {
    void orderGoToPament(String orderId,String payUrlOrImageurl);//支付跳转
}
