// Stand-in for two shrunk helpers merged under one name: datastore-preferences' preferencesDataStore
// delegate (F; androidx.datastore is not in the build) and ads-adservices' Deferred.asListenableFuture
// (d; privacy-sandbox ads, an outside service).
package r9;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.prefs.PreferenceStore;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.Unit;
import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.Deferred;

public final class w_2 {
    public static ReadOnlyProperty<Object, PreferenceStore.Store> F(String name) {
        PreferenceStore.Store store = new PreferenceStore.Store();
        return (thisRef, property) -> store;
    }

    public static ListenableFuture<Object> d(Deferred<?> deferred) {
        return CallbackToFutureAdapter.getFuture(completer -> {
            deferred.invokeOnCompletion(error -> {
                if (error != null) completer.setException(error);
                else completer.set(deferred.getCompleted());
                return Unit.INSTANCE;
            });
            return "Deferred.asListenableFuture";
        });
    }
}
