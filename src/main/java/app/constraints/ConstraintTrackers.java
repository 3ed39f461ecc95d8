package app.constraints;

import app.work.r_2;

import q2.g_2;
import q2.s_2;

import r9.n0_2;
import r9.w0_2;

public abstract class ConstraintTrackers {
    public static final int TAG;

    static {
        // TAG is always 0.
        TAG = 0;
        x8.i_2.m(r_2.b("WorkConstraintsTracker"), "tagWithPrefix(\"WorkConstraintsTracker\")");
    }

    /**
     * The new job goes into the launch context and is returned to the caller.
     */
    public static w0_2 trackConstraints(ConstraintsTracker tracker, s_2 workSpec, n0_2 dispatcher, ConstraintListener listener) {
        x8.i_2.n(tracker, "<this>");
        x8.i_2.n(dispatcher, "dispatcher");
        x8.i_2.n(listener, "listener");

        w0_2 job = new w0_2(null);

        z7.b_2.w(g_2.a(g_2.B(dispatcher, job)), new i_2(tracker, workSpec, listener, null));
        return job;
    }

}
