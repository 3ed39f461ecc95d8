/*
 * Holds the EventPoster given at construction and an entries map that starts empty.
 */
package app.state;

import android.content.Context;

import java.util.HashMap;

import app.events.EventPoster;

public final class AppState {

    public final HashMap entries = new HashMap();
    public final EventPoster source;

    public AppState(Context ctx, EventPoster source) {
        this.source = source;
    }
}
