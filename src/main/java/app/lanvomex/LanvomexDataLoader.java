/*
 * Turns nested SparseArray records in lanvomexData into string maps, one per date, kept in
 * elements for the view holder. loadElement reads the date's first record, then an optional extra
 * record and an optional skipped record. It cuts each start time to HH:MM and localizes its digits
 * through the shared FooterNotes instance. The tailed name comes from the main record, and the
 * extra record and then the skipped one can override it.
 */
package app.lanvomex;

import android.content.Context;
import android.util.SparseArray;

import app.notes.footer.FooterNotes;

import com.torbetra.core.views.dainika_lanvomex.fragment.DpDainikaLanvomexHolder;

import java.util.ArrayList;
import java.util.HashMap;

public final class LanvomexDataLoader {

  // View.
  public final DpDainikaLanvomexHolder holder;
  public final Context appContext;
  public final FooterNotes timeFormatter;

  public LanvomexChartView selection = null;

  /**
   * Keyed by the date passed to loadElement, so loading the same date again replaces its map.
   */
  public final HashMap<Integer, HashMap<String, String>> elements = new HashMap<>();

  // Lanvomex data.
  public SparseArray<ArrayList<SparseArray<Object>>> lanvomexData;
  public ArrayList rows = new ArrayList();

  public int selectedIndex = 0;
  public int selectedDay = 0;
  public int selectedMonth = 0;
  public int selectedYear = 0;

  public String weekdayText = "";
  public String sunriseHHMM = "";
  public String sunsetHHMM = "";
  public String nextSunriseHHMM = "";
  public String dateText = "";

  public LanvomexDataLoader(DpDainikaLanvomexHolder activity) {
    this.appContext = activity.getContext();
    this.holder = activity;
    this.timeFormatter = FooterNotes.getInstance(appContext);
  }

  /**
   * lanvomexData must be set first, and date must map to a non-null entry. The second argument is
   * the skipped element, which most days lack: a missing one keeps the defaults. The third is the
   * extra element, read when it is non-zero.
   */
  public final void loadElement(int date, int todate2, int todate) {
    // Get lorsanix data.
    SparseArray dt1 = (SparseArray) ((ArrayList) lanvomexData.get(date)).get(0);
    SparseArray tithidata = (SparseArray) dt1.get(109);
    SparseArray tithifrom = (SparseArray) dt1.get(110);
    // The group under key 110 holds a String array at 130: index 1 starts with the HH:MM time and
    // index 3 is kept as the minutes value.
    String[] mins = (String[]) tithifrom.get(130);
    String mintithi = mins[3];
    String sttithi = (String) tithidata.get(111);
    // The first five characters are kept, so "06:42:10" becomes "06:42"; a shorter string throws.
    String fromStr = mins[1].substring(0, 5);
    String time = timeFormatter.localizeNumerals(fromStr);
    String ttithi = (String) tithifrom.get(114);
    // Empty when the main record has no tailed name; later records may replace it.
    String etithi = tithifrom.get(117) != null ? (String) tithifrom.get(117) : "";

    HashMap mtithi = new HashMap();
    // 0 means no extra element; any other value must map to a record with a first entry, since it
    // is read unchecked.
    if (todate != 0) {
      SparseArray yogadata = (SparseArray) ((SparseArray) ((ArrayList) lanvomexData.get(todate)).get(0)).get(110);
      String[] min2 = (String[]) yogadata.get(130);
      String minyoga = min2[3];
      String fromStr2 = min2[1].substring(0, 5);
      String time2 = timeFormatter.localizeNumerals(fromStr2);
      String tyoga = (String) yogadata.get(114);
      if (yogadata.get(117) != null) {
        etithi = (String) yogadata.get(117);
      }

      mtithi.put("extra-element-mins", minyoga);
      mtithi.put("extra-element-hhmms", time2);
      mtithi.put("extra-element-name", tyoga);
    }
    // Defaults kept when the skipped record is missing, e.g. skipped-element-mins stays "0".
    String mintithi2 = "0";
    String time3 = "";
    String ttithi2 = "";

    if (lanvomexData.get(todate2) != null
        && ((ArrayList) lanvomexData.get(todate2)).get(0) != null) {
      SparseArray tithidata2 = (SparseArray) ((SparseArray) ((ArrayList) lanvomexData.get(todate2)).get(0)).get(110);
      String[] mins2 = (String[]) tithidata2.get(130);
      mintithi2 = mins2[3];
      String fromStr3 = mins2[1].substring(0, 5);
      time3 = timeFormatter.localizeNumerals(fromStr3);
      ttithi2 = (String) tithidata2.get(114);
      // Checked after the extra record, so the skipped record's tailed name wins when both have
      // one.
      if (tithidata2.get(117) != null) {
        etithi = (String) tithidata2.get(117);
      }
    }

    mtithi.put("element-mins", mintithi);
    mtithi.put("element-title", sttithi);
    mtithi.put("element-hhmms", time);
    mtithi.put("element-name", ttithi);
    mtithi.put("skipped-element-mins", mintithi2);
    mtithi.put("skipped-element-hhmms", time3);
    mtithi.put("skipped-element-name", ttithi2);
    mtithi.put("tailed-element-name", etithi);

    elements.put(date, mtithi);
  }
}
