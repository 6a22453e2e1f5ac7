/*
 * Implemented by any object that can report a Status through its single method.
 */
package common.api;

import com.google.android.gms.common.api.Status;

public interface StatusProvider {

  Status getStatus();
}
