/*
 * Empty marker type shared by LiveNotify, PriveModleNotify and SystemNotify, letting them travel
 * as one type.
 */
package com.valleno.domain.dto.jpush;

public interface NotifyBeanInterface {
}
