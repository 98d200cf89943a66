/*
 * Declares an empty public class with no fields or methods.
 */
package com.valleno.baseplatform.coreui.wave;

public class KK {
}
