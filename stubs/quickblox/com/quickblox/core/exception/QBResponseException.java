// Stand-in for QuickBlox's QBResponseException (com.quickblox.core.exception): a failed QuickBlox request with the
// HTTP status QuickBlox's servers would answer (401 bad login, 404 unknown record, 422 validation failed).
package com.quickblox.core.exception;

public class QBResponseException extends Exception {

    private final int httpStatusCode;

    public QBResponseException(int httpStatusCode, String message) {
        super(message);
        this.httpStatusCode = httpStatusCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }
}
