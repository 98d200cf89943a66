/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.valleno.baseplatform.thirdparty.push.getui;

public class GeTuiHelp {
}
