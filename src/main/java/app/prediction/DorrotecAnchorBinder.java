/*
 * Renders the two anchor charts and their sign labels on a dorrotec pager fragment. It also serves
 * as a holder for building a ClientRequest or inserting a PredictionText in one transaction. The
 * five untyped fields are read differently per method: bindDorrotecAnchors uses them as the
 * fragment, two chart layouts and two text views. buildRequest reads them as an Account, an
 * ObjectSet, two Strings and SignInSettings. insertPredictionText reads the first field as a
 * RoomDatabase and the second as an InsertAdapter. bindDorrotecAnchors picks which side to draw,
 * then calls renderChart and setSignLabel for that side.
 */
package app.prediction;

import androidx.room.RoomDatabase;

import account.ClientRequest;

import app.astro.Bhava;
import app.astro.Division;
import app.astro.Graha;
import app.astro.Rashi;

import android.accounts.Account;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import dorrotec.cache.DorrotecHelper;
import dorrotec.cache.MapCache;

import collection.ObjectSet;

import com.torbetra.core.views.settings.dorrotec.DpDorrotecSettings;

import shared.InsertAdapter;

import io.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import dorrotec.DorrotecPagerFragment;

import signin.SignInSettings;

import app.support.CompatUtils2;

import app.eventlinks.SerializablePair;

public final class DorrotecAnchorBinder {
    public Object dorrotecPagerFragment;
    public Object primaryGrahaDorrotecLinearLayout;
    public Object secondaryGrahaDorrotecLinearLayout;
    public Object primaryInfluenceTextView;
    public Object secondaryInfluenceTextView;

    // Every mode except 3 starts with the default sign-in settings
    public DorrotecAnchorBinder(int i) {
        if (i != 3) {
            this.secondaryInfluenceTextView = SignInSettings.DEFAULT;
            return;
        }
    }

    public final ClientRequest buildRequest() {
        return new ClientRequest((Account) this.dorrotecPagerFragment, (ObjectSet) this.primaryGrahaDorrotecLinearLayout, (String) this.secondaryGrahaDorrotecLinearLayout, (String) this.primaryInfluenceTextView, (SignInSettings) this.secondaryInfluenceTextView);
    }

    public final void bindDorrotecAnchors() {
        DpDorrotecSettings singletonInstance = DpDorrotecSettings.getSingletonInstance(((DorrotecPagerFragment) this.dorrotecPagerFragment).requireContext());
        // Both anchor lists must hold at least two entries; index 0 feeds the primary side and
        // index 1 the secondary side.
        ArrayList<Graha> dorrotecAnchorGrahaList = singletonInstance.getDorrotecAnchorGrahaList();
        Graha graha = dorrotecAnchorGrahaList.get(0);
        Graha graha2 = dorrotecAnchorGrahaList.get(1);
        ArrayList<Division> dorrotecAnchorDivisionList = singletonInstance.getDorrotecAnchorDivisionList();
        Division division = dorrotecAnchorDivisionList.get(0);
        Division division2 = dorrotecAnchorDivisionList.get(1);
        String str = (String) ((DorrotecPagerFragment) this.dorrotecPagerFragment).displayConfig.layout;
        // The layout name is matched ignoring case; any value other than primary, secondary or
        // conjoined leaves both sides unchanged.
        if (str.equalsIgnoreCase("primary")) {
            renderChart((LinearLayout) this.primaryGrahaDorrotecLinearLayout, new SerializablePair(division, graha));
            setSignLabel((TextView) this.primaryInfluenceTextView, division);
        } else if (str.equalsIgnoreCase("secondary")) {
            renderChart((LinearLayout) this.secondaryGrahaDorrotecLinearLayout, new SerializablePair(division2, graha2));
            setSignLabel((TextView) this.secondaryInfluenceTextView, division2);
        } else if (str.equalsIgnoreCase("conjoined")) {
            renderChart((LinearLayout) this.primaryGrahaDorrotecLinearLayout, new SerializablePair(division, graha));
            renderChart((LinearLayout) this.secondaryGrahaDorrotecLinearLayout, new SerializablePair(division2, graha2));
            setSignLabel((TextView) this.primaryInfluenceTextView, division);
            setSignLabel((TextView) this.secondaryInfluenceTextView, division2);
        }
    }

    public final void renderChart(LinearLayout linearLayout, SerializablePair serializablePair) {
        // Existing views are cleared first so that a repeated bind replaces the chart instead of
        // adding a second one.
        linearLayout.removeAllViews();
        HttpRequest request = new HttpRequest(((DorrotecPagerFragment) this.dorrotecPagerFragment).requireContext(), 2);
        request.container = linearLayout;
        DorrotecHelper dorrotecHelper = ((DorrotecPagerFragment) this.dorrotecPagerFragment).dorrotecState;
        // The cache entry for this division and graha pair must already exist in dorrotecState, or
        // the reads below throw NullPointerException.
        MapCache mapCache = (MapCache) dorrotecHelper.valueMap.get(serializablePair);
        HashMap bhavaMap = mapCache.cacheMapD;
        HashMap hashMap = mapCache.cacheMapH;
        HashMap hashMap2 = new HashMap();
        // Builds a graha-to-Rashi map: each graha's bhava is looked up in cacheMapH for a numeric
        // string, which is decoded and used as a key into Rashi.signsByKey, so a string of 5
        // selects the sign stored under key 5.
        for (Map.Entry entry : (Set<Map.Entry>) bhavaMap.entrySet()) {
            Graha key = (Graha) entry.getKey();
            String str = (String) hashMap.get((Bhava) entry.getValue());
            HashMap names = Rashi.names;
            // The stored value is a numeric string, possibly hex or octal
            int intValue = Long.decode(str).intValue();
            hashMap2.put(key, (Rashi) Rashi.signsByKey.get(intValue));
        }
        request.data = ((MapCache) dorrotecHelper.valueMap.get(serializablePair)).cacheMapJ;
        // The selected sign is the one computed for the pair's graha, its second element.
        request.selection = (Rashi) hashMap2.get(serializablePair.second);
        request.execute();
    }

    public final void setSignLabel(TextView textView, Division division) {
        Context requireContext = ((DorrotecPagerFragment) this.dorrotecPagerFragment).requireContext();
        Map<Division, Integer> map = Division.influenceResIds;
        // A division with no entry in influenceResIds falls back to resource id 0 in getString.
        Integer num = map.get(division);
        textView.setText(CompatUtils2.fromHtml(requireContext.getString(num != null ? num.intValue() : 0)));
    }

    public final void insertPredictionText(PredictionText predictionText) {
        // Room's non-suspending check comes before beginTransaction; if insert throws,
        // endTransaction runs without the success mark and the insert is rolled back.
        RoomDatabase appDatabase = (RoomDatabase) this.dorrotecPagerFragment;
        appDatabase.assertNotSuspendingTransaction();
        appDatabase.beginTransaction();
        try {
            ((InsertAdapter) this.primaryGrahaDorrotecLinearLayout).insert(predictionText);
            ((RoomDatabase) this.dorrotecPagerFragment).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.dorrotecPagerFragment).endTransaction();
        }
    }

    /**
     * Leaves every field null, unlike the int constructor.
     */
    public DorrotecAnchorBinder() {
    }
}
