/*
 * Provides a coroutine context element stored under the CoroutineExceptionHandler key. It takes
 * the place of any other handler under that key in the same context.
 */
package app.coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import app.common.ui.SharedUtils;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    private volatile Object _preHandler;

    public CoroutineErrorHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    /**
     * The body is empty, so any uncaught exception sent to this handler is dropped, without
     * logging and without rethrowing.
     */
    public void handleException(CoroutineContext context, Throwable exception) {}
}
