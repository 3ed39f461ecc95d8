/*
 * Abstract contract for an asynchronous result: it registers listeners by outcome, chains
 * continuations into new tasks, and answers queries on completion, value and exception. Every
 * registration and chaining method returns the concrete TaskImpl type, so calls can be chained
 * directly.
 */
package app.tasks;

import app.core.FailureListener;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract TaskImpl addOnCanceledListener(Executor executor, CanceledListener canceledListener);

    public abstract TaskImpl addOnCompleteListener(CompleteListener completeListener);

    public abstract TaskImpl addOnFailureListener(Executor executor, FailureListener failureListener);

    public abstract TaskImpl addOnSuccessListener(Executor executor, SuccessListener successListener);

    public abstract TaskImpl continueWith(Executor executor, Continuation continuation);

    public abstract TaskImpl continueWithTask(Executor executor, Continuation continuation);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TaskImpl onSuccessTask(Executor executor, SuccessContinuation successContinuation);
}
