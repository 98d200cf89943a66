/*
 * Empty marker interface; implementing it obliges no methods.
 */
package com.valleno.nniu.mvc.observer;

public interface ClazzDetailCommentObserver {
}
