/*
 * Decides whether a work spec's declared constraints are all satisfied right now by checking it
 * against a list of controllers. The list comes either from the device trackers, as seven built-in
 * controllers, or from a JSON array. allConstraintsMet walks that list and reports true only when
 * no controller that applies to the spec is currently blocking it.
 */
package app.constraints;

import androidx.work.Logger;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedControllerPre28;
import androidx.work.impl.constraints.controllers.NetworkMeteredControllerPre28;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingControllerPre28;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredControllerPre28;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import v2.k_2;

/**
 * A set of constraint controllers.
 */
public final class ConstraintsTracker {
    /**
     * Set once by whichever constructor ran and never reassigned; allConstraintsMet reads it on
     * every call.
     */
    public final List controllers;

    public ConstraintsTracker(Trackers trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");

        // Fetched once so the four network controllers below all observe the same network state
        // tracker.
        ConstraintTracker c = trackers.getNetworkStateTracker();
        controllers = CollectionsKt.listOf(new ConstraintController[]{
                new BatteryChargingController(trackers.getBatteryChargingTracker()),
                new BatteryNotLowController(trackers.getBatteryNotLowTracker()),
                new StorageNotLowController(trackers.getStorageNotLowTracker()),
                new NetworkConnectedControllerPre28(c),
                new NetworkUnmeteredControllerPre28(c),
                new NetworkNotRoamingControllerPre28(c),
                new NetworkMeteredControllerPre28(c)
        });
    }

    public ConstraintsTracker(JSONArray array) {
        // A null array gives an empty list, and with no controllers allConstraintsMet always
        // returns true.
        ArrayList list = new ArrayList();

        if (array != null)
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject yields null for entries that are not objects, so those are skipped
                // instead of throwing; for example, [{}, 5, null, {}] adds two entries.
                JSONObject object = array.optJSONObject(i);
                if (object != null)
                    list.add(new k_2(object));
            }

        controllers = list;
    }

    public boolean allConstraintsMet(WorkSpec workSpec) {
        final Iterable allControllers = controllers;
        Collection matching = new ArrayList();

        ConstraintController controller;
        for (Object element : allControllers) {
            // Every element must be a ConstraintController, or this cast throws ClassCastException.
            controller = (ConstraintController) element;
            // A controller counts only when the spec actually declares its constraint and that
            // constraint is unmet, so controllers the spec ignores never block it.
            if (controller.hasConstraint(workSpec) && controller.isCurrentlyConstrained(workSpec)) {
                matching.add(element);
            }
        }

        // Despite the name "matching", this holds the unmet constraints.
        Collection unmetConstraints = (List) matching;
        if (!unmetConstraints.isEmpty()) {
            Logger.get();
            int tag = ConstraintTrackers.TAG;
            CollectionsKt.joinToString(unmetConstraints, ", ", "", "", -1, "...", it -> it.getClass().getSimpleName());
        }

        // For example, if only the charging constraint is declared and the device is unplugged,
        // the list has one entry and the result is false.
        return unmetConstraints.isEmpty();
    }
}
