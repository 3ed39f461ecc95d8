// Stand-in for ads-adservices-java's deleteRegistrationsAsync suspend lambda (privacy-sandbox ads, an
// outside service): the stand-in measurement manager keeps no registrations, so nothing is deleted.
package app.request;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteRegistrationsLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public DeleteRegistrationsLambda(RequestHandler handler, o1.a_2 request, Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
