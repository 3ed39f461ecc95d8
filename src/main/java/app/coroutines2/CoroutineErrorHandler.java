package app.coroutines2;

import app.coroutines.h_2;

import app.common.ui.SharedUtils;

import r9.u_2;

public final class CoroutineErrorHandler extends a9.a_2 implements u_2 {
    private volatile Object _preHandler;

    public CoroutineErrorHandler() {
        super(SharedUtils.HANDLER_KEY);
        this._preHandler = this;
    }

    /**
     * The body is empty, so any exception delivered here is dropped without logging or rethrowing.
     */
    public void D(h_2 context, Throwable exception) {}
}
