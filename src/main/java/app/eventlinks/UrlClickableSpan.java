/*
 * Clickable text span that opens its stored URL in a Custom Tab when tapped. It uses the context
 * given at construction, not the clicked view's.
 */
package app.eventlinks;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public final class UrlClickableSpan extends ClickableSpan {
  @NonNull public final Context context;
  @NonNull public final String url;

  public UrlClickableSpan(@NonNull final Context context, @NonNull final String url) {
    super();
    this.context = context;
    this.url = url;
  }

  @Override
  public final void onClick(@NonNull final View view) {
    DrikLinkUtilsKt.openInCustomTab(context, url);
  }
}
