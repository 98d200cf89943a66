/*
 * Marker interface with no methods, so implementing it requires no code.
 */
package com.sz.information.domain;

public interface IShowEntity {
}
