/*
 * Adds nothing to CommonWebActivity; it runs the common web screen unchanged under another
 * activity class.
 */
package com.valleno.common.nniu.coreui.activity;

public class MyWebAvtivityTest extends CommonWebActivity {
}
