/*
 * Pending result built from an already known Status; u ignores its argument and always returns
 * that stored value.
 */
package common.api;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult {

  public final StatusProvider resultProvider;

  public PendingStatusResult(Status result) {
    super(null);
    this.resultProvider = result;
  }

  @Override
  public final StatusProvider u(Status status) {
    return this.resultProvider;
  }
}
