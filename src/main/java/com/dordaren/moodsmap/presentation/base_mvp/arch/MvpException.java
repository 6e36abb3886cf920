/*
 * Unchecked exception thrown by the annotated MVP base classes when no layout id is defined; the
 * constructors just pass the message and cause through.
 */
package com.dordaren.moodsmap.presentation.base_mvp.arch;

class MvpException extends RuntimeException {

    MvpException(String message) {
        super(message);
    }

    MvpException(String message, Throwable throwable) {
        super(message, throwable);
    }

    MvpException(Throwable throwable) {
        super(throwable);
    }
}
