/*
 * Marker interface with no methods, so implementers receive no callbacks.
 */
package com.valleno.accountmanager.mvc.observer;

public interface ConnectUsObserver {
}
