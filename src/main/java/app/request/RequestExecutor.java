package app.request;

import p2.h0_2;

import sc.h_2;

import v1.a_2;
import v1.g_2;

import wf.p_2;

import x2.f_2;

/**
 * Starts a request in a coroutine and returns its adapted result.
 */
public final class RequestExecutor {

    public final h0_2 client;

    public RequestExecutor(g_2 client) {
        this.client = client;
    }

    public tc.a_2 execute(a_2 request) {
        h_2.h(request, "request");
        // The block captures this executor and the request. Starting it and adapting the result
        // happen together here.
        return f_2.c(h0_2.a(hd.g_2.a(p_2.a), new RequestSuspendBlock(this, request, null)));
    }
}
