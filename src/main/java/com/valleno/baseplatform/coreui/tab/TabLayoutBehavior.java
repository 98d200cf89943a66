/*
 * Declares TabLayoutBehavior with no fields or methods, so it holds no state or behavior.
 */
package com.valleno.baseplatform.coreui.tab;

public class TabLayoutBehavior {
}
