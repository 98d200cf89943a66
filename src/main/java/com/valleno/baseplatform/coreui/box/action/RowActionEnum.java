/*
 * Marker type with no members, used as the action argument of OnRowClickListener.
 */
package com.valleno.baseplatform.coreui.box.action;

public interface RowActionEnum {
}
