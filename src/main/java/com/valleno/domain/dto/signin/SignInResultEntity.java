/*
 * An empty class with no fields or methods, only the implicit no-argument constructor.
 */
package com.valleno.domain.dto.signin;

public class SignInResultEntity {
}
