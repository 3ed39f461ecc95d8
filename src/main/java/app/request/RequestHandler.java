package app.request;

import a7.k1_2;

import o1.d_2;

import q2.g_2;

import r9.e0_2;
import r9.w_2;

import app.coroutines.context.s_2;

import x8.i_2;

public final class RequestHandler {
    public final k1_2 client;

    /**
     * Accepts a d_2 but stores it as k1_2, so d_2 must be a k1_2 subtype.
     */
    public RequestHandler(d_2 client) {
        this.client = client;
    }

    public k6.a_2 fetch(o1.a_2 request) {
        i_2.n(request, "request");

        x9.d_2 dispatcher = e0_2.a;

        return w_2.d(z7.b_2.e(g_2.a(s_2.a), new a_2(this, request, null)));
    }
}
