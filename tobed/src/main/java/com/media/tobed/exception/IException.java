/*
 * Checked exception whose message lives in a public mutable field; the constructor seeds that
 * field from the message, so both start out equal.
 */
package com.media.tobed.exception;

/**
 * Error passed to ResultObserver.onFailure and to the router's interrupt. errMessage may be set
 * after construction; getMessage() returns its current value.
 */
public class IException extends Exception {

    public String errMessage;

    public IException(String message) {
        super(message);
        this.errMessage = message;
    }

    @Override
    public String getMessage() {
        return errMessage;
    }
}
