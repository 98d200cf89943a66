/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.valleno.domain.dao;

public class LoginDao {
}
