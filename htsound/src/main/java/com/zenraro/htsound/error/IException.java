/*
 * A checked Exception with public fields, so handlers read responseCode and errMessage directly.
 */
package com.zenraro.htsound.error;

/**
 * The one error shape of the app: a response code (-1 generic, -10000 no network) and a message.
 * getMessage() answers errMessage, which callers may set after construction.
 */
public class IException extends Exception {
    public int responseCode = -1;
    public String errMessage;

    /**
     * This form leaves errMessage null, so getMessage() answers null until a caller sets it.
     */
    public IException() {
    }

    public IException(String message) {
        super(message);
        // The message passes to super as well, but getMessage is overridden, so a later change to
        // errMessage is what callers see.
        errMessage = message;
    }

    @Override
    public String getMessage() {
        return errMessage;
    }
}
