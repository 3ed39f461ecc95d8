package app.constraints;

import app.work.r_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import o2.l_2;

import org.json.JSONArray;
import org.json.JSONObject;

import q2.s_2;

import v2.k_2;

/**
 * A set of constraint controllers.
 */
public final class ConstraintsTracker {
    public final List controllers;

    /**
     * trackers.c feeds four of the seven controllers.
     */
    public ConstraintsTracker(l_2 trackers) {
        x8.i_2.n(trackers, "trackers");

        o2.f_2 c = trackers.c;
        controllers = r4.g_2.l(new n2.d_2[]{
                new n2.a_2(trackers.a, 0),
                new n2.a_2(trackers.b),
                new n2.a_2(trackers.d, 4),
                new n2.a_2(c, 2),
                new n2.a_2(c, 3),
                new n2.f_2(c),
                new n2.e_2(c)
        });
    }

    /**
     * A null array gives an empty list; elements that are not JSON objects are skipped.
     */
    public ConstraintsTracker(JSONArray array) {
        ArrayList list = new ArrayList();

        if (array != null)
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null)
                    list.add(new k_2(object));
            }

        controllers = list;
    }

    /**
     * Returns true when no controller both applies to the spec and reports true for its current
     * value; with no controllers it is always true.
     */
    public boolean allConstraintsMet(s_2 workSpec) {
        final Iterable allControllers = controllers;
        Collection matching = new ArrayList();

        n2.d_2 controller;
        for (Object element : allControllers) {
            // Every element must be an n2.d_2, or this cast throws ClassCastException.
            controller = (n2.d_2) element;
            if (controller.b(workSpec) && controller.c(controller.a.a())) {
                matching.add(element);
            }
        }

        Collection unmetConstraints = (List) matching;
        if (!unmetConstraints.isEmpty()) {
            r_2.a();
            int tag = ConstraintTrackers.TAG;
            y8.l_2.S(unmetConstraints, null, null, null, u0.a_2.x, 31);
        }

        return unmetConstraints.isEmpty();
    }
}
