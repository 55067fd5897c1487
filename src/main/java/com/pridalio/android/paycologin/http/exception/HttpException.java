/*
 * Checked exception carrying an HTTP-level error message and/or cause; the fixed serialVersionUID
 * keeps serialized forms compatible.
 */
package com.pridalio.android.paycologin.http.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 213334397944733037L;

    public HttpException() {
        super();
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

}
