/*
 * Callbacks for a view being attached and for it being shown or hidden.
 */
package app.ads;

import android.view.View;

public interface ViewEventListener {
    void onViewAttached(View view);

    void onShown();

    void onHidden();
}
