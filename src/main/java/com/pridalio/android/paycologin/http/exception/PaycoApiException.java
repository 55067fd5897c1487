/*
 * Checked exception for API-level failures, with the usual message/cause constructors; the fixed
 * serialVersionUID keeps serialized forms compatible.
 */
package com.pridalio.android.paycologin.http.exception;

public class PaycoApiException extends Exception {
    private static final long serialVersionUID = -6326302913275165062L;

    public PaycoApiException() {
        super();
    }

    public PaycoApiException(String message) {
        super(message);
    }

    public PaycoApiException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public PaycoApiException(Throwable throwable) {
        super(throwable);
    }
}
