/*
 * Runs a request asynchronously on the default coroutine dispatcher and returns the result as a
 * ListenableFuture. The work itself comes from DeleteRegistrationsLambda, which is given this
 * handler and the request; w_2.d turns the async result into the future.
 */
package app.request;

import com.google.common.util.concurrent.ListenableFuture;

import o1.d_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import r9.w_2;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class RequestHandler {
    public final d_2 client;

    public RequestHandler(d_2 client) {
        this.client = client;
    }

    public ListenableFuture fetch(o1.a_2 request) {
        Intrinsics.checkNotNullParameter(request, "request");

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        // Each call makes a new scope with no parent job, so nothing here cancels the work except
        // through the returned future.
        return w_2.d(BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteRegistrationsLambda(this, request, null)));
    }
}
