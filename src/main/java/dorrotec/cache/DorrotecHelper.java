package dorrotec.cache;

import app.astro.DorrotecData;

import android.content.Context;

import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import app.eventlinks.SerializablePair;

import java.util.HashMap;
import java.util.regex.Pattern;

public final class DorrotecHelper {
  public final Context context;
  // Matches hexadecimal literals such as 0x1F.
  public final Pattern hexPattern;

  public HashMap valueMap;

  public DorrotecData data;

  public SerializablePair currentPair;
  public final DpDorrotecSettings settings;

  /**
   * Settings come from the shared singleton for this context; valueMap starts empty, data and
   * currentPair stay null.
   */
  public DorrotecHelper(Context context) {
    this.context = context;
    this.valueMap = new HashMap();
    this.settings = DpDorrotecSettings.getSingletonInstance(context);
    // Needs at least one hex digit, so a bare 0x does not match.
    this.hexPattern = Pattern.compile("0[xX][0-9a-fA-F]+");
  }
}
