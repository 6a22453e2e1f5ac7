package app.constraints;

import work.impl.t_2;

/** Holds the log tag of the constraint tracking worker. */
public abstract class ConstraintTrackingTags {
  /**
   * Computed once when the class loads, so every use shares the same tag value.
   */
  public static final String TAG = t_2.f("ConstraintTrkngWrkr");
}
