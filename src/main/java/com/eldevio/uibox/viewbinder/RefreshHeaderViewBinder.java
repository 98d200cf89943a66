/*
 * Declares an empty class with no fields or methods.
 */
package com.eldevio.uibox.viewbinder;

public class RefreshHeaderViewBinder {
}
