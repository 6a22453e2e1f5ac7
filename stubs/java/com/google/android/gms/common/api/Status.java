/*
 * Stand-in for com.google.android.gms.common.api.Status: a status code (A, obfuscated) and its
 * message (B).
 */
package com.google.android.gms.common.api;

public final class Status {
    public static final int SUCCESS = 0;
    public static final int CANCELED = 16;

    public final int A;
    public final String B;

    public Status(int statusCode, String statusMessage) {
        this.A = statusCode;
        this.B = statusMessage;
    }

    public int getStatusCode() {
        return A;
    }

    public boolean isSuccess() {
        return A <= 0;
    }
}
