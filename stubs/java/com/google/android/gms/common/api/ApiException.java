/*
 * Stand-in for com.google.android.gms.common.api.ApiException: a failed call's status.
 */
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.A + ": " + (status.B == null ? "" : status.B));
        this.status = status;
    }

    public int getStatusCode() {
        return status.A;
    }
}
