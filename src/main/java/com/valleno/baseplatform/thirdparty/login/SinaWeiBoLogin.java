/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.valleno.baseplatform.thirdparty.login;

public class SinaWeiBoLogin {
}
