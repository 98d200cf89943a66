/*
 * Empty marker interface that LiveHoriBean, LiveHoriListBean and LiveNormalBean implement, so they
 * share one declared type.
 */
package com.valleno.nniulive.domain;

public interface LiveListBeanInterface {
}
