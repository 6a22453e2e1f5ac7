/*
 * Holds two lookup tables keyed by int codes, both filled once by the static initializer when the
 * class is first used. eventCodes maps each key to another int code, and several keys share one
 * value. linkTitles maps keys to R.string resource ids, and many keys reuse the same title.
 * Callers read both tables directly, since the class has no lookup method of its own. For a
 * missing key, SparseIntArray.get returns 0 unless the caller passes its own fallback value.
 */
package app.calendar;

import android.util.SparseIntArray;

import com.torbetra.core.R;

/**
 * Declared abstract with no instance members, so it cannot be instantiated directly and serves
 * only as a holder for the two static tables.
 */
public abstract class FestivalLinkTable {

    /**
     * Created at its declaration, which Java runs before the static block below because static
     * initializers execute in textual order. The block can therefore append to it straight away.
     * SparseIntArray keeps int keys in a sorted array and finds them by binary search, without
     * boxing them as Integer.
     */
    public static final SparseIntArray eventCodes = new SparseIntArray();
    /**
     * Left unassigned here and given its value inside the static block; being final, it must be
     * assigned exactly once there before class initialization completes.
     */
    public static final SparseIntArray linkTitles;

    static {
        // append is cheapest when each key is larger than the last one stored. These keys are not
        // in ascending order, and the next key is already smaller than this one. Such calls fall
        // back to a sorted insert, so the table still ends up correctly ordered, at a one-time
        // cost during class loading.
        eventCodes.append(1353384978, 11212);
        eventCodes.append(1353384969, 11215);
        eventCodes.append(1353408261, 6273);
        eventCodes.append(1353386774, 6273);
        eventCodes.append(1353386761, 6275);
        // This key and the four that follow all map to 6220. Values need not be unique, so a value
        // cannot be traced back to a single key.
        eventCodes.append(1353384555, 6220);
        eventCodes.append(1353384549, 6220);
        eventCodes.append(1353384562, 6220);
        eventCodes.append(1353406980, 6220);
        eventCodes.append(1353407236, 6220);
        eventCodes.append(1353385223, 6269);
        eventCodes.append(1353385229, 6268);
        eventCodes.append(1353385476, 5244);
        eventCodes.append(1353385477, 5245);
        eventCodes.append(1353385540, 5243);
        eventCodes.append(1353385541, 5245);
        eventCodes.append(1353385604, 5243);
        eventCodes.append(1353385605, 5244);
        eventCodes.append(1353384543, 227);
        eventCodes.append(1353384544, 3216);
        eventCodes.append(1353384545, 6222);
        eventCodes.append(1353384546, 10216);
        eventCodes.append(1353384556, 6256);
        eventCodes.append(1353385734, 6240);
        eventCodes.append(1353408004, 6242);
        eventCodes.append(1353385797, 6238);
        eventCodes.append(1353385861, 6256);
        eventCodes.append(1353385921, 6238);
        eventCodes.append(1353396229, 6238);
        eventCodes.append(1353387777, 7217);
        eventCodes.append(1353388297, 5218);
        eventCodes.append(1353388298, 10225);
        eventCodes.append(1353389637, 2210);
        eventCodes.append(1353389828, 1219);
        eventCodes.append(1353389836, 2212);
        eventCodes.append(1353390086, 1214);
        eventCodes.append(1353390098, 228);
        eventCodes.append(1353391622, 7212);
        eventCodes.append(1353391636, 7209);
        eventCodes.append(1353391933, 1210);
        eventCodes.append(1353392582, 3225);
        eventCodes.append(1353393284, 6277);
        eventCodes.append(1353394181, 7233);
        eventCodes.append(1353394948, 11222);
        eventCodes.append(1353395012, 11221);
        eventCodes.append(1353395076, 4243);
        eventCodes.append(1353395140, 4244);
        eventCodes.append(1353395205, 8210);
        eventCodes.append(1353395268, 7219);
        eventCodes.append(1353396484, 232);
        eventCodes.append(1353396485, 1221);
        eventCodes.append(1353396486, 8216);
        eventCodes.append(1353396548, 232);
        eventCodes.append(1353396549, 8215);
        eventCodes.append(1353396550, 8216);
        eventCodes.append(1353398021, 5211);
        eventCodes.append(1353403909, 3217);
        eventCodes.append(1353386258, 4223);
        eventCodes.append(1353386372, 4220);
        eventCodes.append(1353396292, 6237);
        eventCodes.append(1353402181, 21210);
        eventCodes.append(1353406212, 4237);
        eventCodes.append(1353407748, 6256);
        eventCodes.append(1353408518, 7209);
        eventCodes.append(1353408772, 7228);
        eventCodes.append(1353404932, 18108);
        // This key and the ten that follow all map to 22108. After this one the keys rise in steps
        // of 64, for example 1353405508 + 64 = 1353405572.
        eventCodes.append(1353405188, 22108);
        eventCodes.append(1353405508, 22108);
        eventCodes.append(1353405572, 22108);
        eventCodes.append(1353405636, 22108);
        eventCodes.append(1353405700, 22108);
        eventCodes.append(1353405764, 22108);
        eventCodes.append(1353405828, 22108);
        eventCodes.append(1353405892, 22108);
        eventCodes.append(1353405956, 22108);
        eventCodes.append(1353406020, 22108);
        eventCodes.append(1353406084, 22108);
        eventCodes.append(1353405316, 13108);
        eventCodes.append(1353406148, 13108);
        eventCodes.append(1353384260, 4242);
        // The same key 1353384324 also appears in linkTitles, so one code can have both an event
        // code here and a link title there. The two tables are independent, and finding a key in
        // one says nothing about the other.
        eventCodes.append(1353384324, 4210);
        eventCodes.append(1353404676, 8114);
        eventCodes.append(1353647876, 37109);
        eventCodes.append(1353648132, 37110);
        eventCodes.append(1353393348, 6276);
        eventCodes.append(1353519620, 9211);

        // Constructed inside the block rather than at its declaration. Both tables are filled
        // within the same static initializer, so code outside the class only ever sees them
        // complete.
        linkTitles = new SparseIntArray();
        linkTitles.append(1353384324, R.string.event_link_choghadiya);
        linkTitles.append(1353384540, R.string.event_link_abhijita);
        linkTitles.append(1353386257, R.string.event_link_krishna_date_of_birth);
        linkTitles.append(1353386259, R.string.event_link_krishna_janmashtami);
        linkTitles.append(1353386518, R.string.event_link_gurupushya_yoga);
        linkTitles.append(1353386519, R.string.event_link_ravipushya_yoga);
        // Many keys here resolve to the same choghadiya resource id, so a lookup of any of them
        // returns an identical value.
        linkTitles.append(1353386520, R.string.event_link_choghadiya);
        linkTitles.append(1353386523, R.string.event_link_choghadiya);
        linkTitles.append(1353386526, R.string.event_link_choghadiya);
        linkTitles.append(1353386529, R.string.event_link_choghadiya);
        linkTitles.append(1353386757, R.string.event_link_dhanteras_puja);
        linkTitles.append(1353386760, R.string.event_link_choghadiya);
        linkTitles.append(1353387009, R.string.event_link_kojagara_puja);
        linkTitles.append(1353387012, R.string.event_link_choghadiya);
        linkTitles.append(1353387268, R.string.event_link_choghadiya);
        linkTitles.append(1353387521, R.string.event_link_gujarati_newyear);
        linkTitles.append(1353387524, R.string.event_link_choghadiya);
        linkTitles.append(1353387780, R.string.event_link_choghadiya);
        linkTitles.append(1353388039, R.string.event_link_choghadiya);
        linkTitles.append(1353388559, R.string.event_link_choghadiya);
        linkTitles.append(1353389060, R.string.event_link_daily_sunrisemoonrise);
        linkTitles.append(1353393220, R.string.event_link_lakshmipuja);
        linkTitles.append(1353394886, R.string.event_link_hindu_sunrise);
        linkTitles.append(1353395204, R.string.event_link_tamil_month_panchangam);
        linkTitles.append(1353395463, R.string.event_link_hindu_sunrise);
        // Two adjacent keys share one string; each still needs its own entry, because lookups
        // match exact keys only.
        linkTitles.append(1353397188, R.string.event_link_day_lanvomex);
        linkTitles.append(1353397189, R.string.event_link_day_lanvomex);
        linkTitles.append(1353402117, R.string.event_link_mandalakala_starting);
        linkTitles.append(1353406468, R.string.event_link_navpatrika_puja);
        linkTitles.append(1353406724, R.string.event_link_mahashtami);
        linkTitles.append(1353407492, R.string.event_link_vidyarambham);
        linkTitles.append(1353409028, R.string.event_link_navratri_nine_colors);
        linkTitles.append(1353409029, R.string.event_link_shardiya_navratri_calendar);
        // Last entry, appended out of key order like several others. The table sorts its keys on
        // insert, so its position here has no effect on lookups.
        linkTitles.append(1353449692, R.string.event_link_daily_sunrisemoonrise);
    }
}
