package app.constraints;

import androidx.work.Logger;

/** Holds the log tag of the constraint tracking worker. */
public abstract class ConstraintTrackingTags {
  /**
   * Computed once when the class loads, so every use shares the same tag value.
   */
  public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
}
