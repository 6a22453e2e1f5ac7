package common.api;

import com.google.android.gms.common.api.Status;

/**
 * Exception caused by a status failure. This derives from Exception directly, not RuntimeException.
 */
public class ApiStatusException extends Exception {
  /** The failed status. */
  public final Status status;

  /** @param status the failing status. */
  public ApiStatusException(Status status) {
    // A null second field becomes empty, so the message then ends with ": ".
    super(status.A + ": " + (status.B == null ? "" : status.B));
    this.status = status;
  }
}
