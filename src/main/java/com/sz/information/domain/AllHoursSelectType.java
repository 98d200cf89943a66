/*
 * Empty Serializable class that declares no fields or methods.
 */
package com.sz.information.domain;

import java.io.Serializable;

public class AllHoursSelectType implements Serializable {
}
