package app.constraints;

import q2.s_2;

/**
 * Called with the work spec and the constraints computed for it.
 */
public interface ConstraintListener {
    void onConstraintsChanged(s_2 workSpec, c_2 constraints);
}
