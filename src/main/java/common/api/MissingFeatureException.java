/*
 * Unchecked exception that carries the missing feature; its message is "Missing " followed by that
 * feature's string form.
 */
package common.api;

import da.d_2;

public final class MissingFeatureException extends UnsupportedOperationException {
  public final d_2 missingFeature;

  public MissingFeatureException(d_2 missingFeature) {
    this.missingFeature = missingFeature;
  }

  @Override
  public final String getMessage() {
    return "Missing " + missingFeature;
  }
}
