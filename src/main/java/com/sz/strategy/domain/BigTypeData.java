/*
 * Empty class with no fields or methods; it only supplies a type.
 */
package com.sz.strategy.domain;

public class BigTypeData  {

}
