/*
 * Unchecked exception that the AbsoluteDefense loop treats as the signal to stop rerunning
 * Looper.loop().
 */
package com.valleno.baseplatform.core.util;

/**
 * AbsoluteDefense引发的异常处理
 */
public class QuitAbsoluteDefenseException extends RuntimeException {
    public QuitAbsoluteDefenseException(String string) {
        super(string);
    }
}
