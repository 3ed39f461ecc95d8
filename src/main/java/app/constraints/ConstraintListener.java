/*
 * Callback that receives a work spec together with its current constraints state.
 */
package app.constraints;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    void onConstraintsChanged(WorkSpec workSpec, ConstraintsState constraints);
}
