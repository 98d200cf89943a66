/*
 * Empty class that only joins the LiveListBeanInterface type and carries no data.
 */
package com.valleno.nniulive.domain;

public class LiveHoriBean implements LiveListBeanInterface {
}
