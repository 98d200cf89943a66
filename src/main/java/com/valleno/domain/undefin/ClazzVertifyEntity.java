/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.valleno.domain.undefin;

public class ClazzVertifyEntity {
}
