/*
 * Builds the rows of a lyrics list for one category and one pager page, and opens the reader
 * screen when a row is tapped. The holder supplies the context, the category tag and the page
 * position. prepareLyricsData must run before the list asks for rows: it selects a pair of nested
 * array resources for that tag and page and flattens them into two index-aligned lists, one with
 * the titles of each row and one with a LyricsRequest for each row. getView binds those lists to
 * recycled row views and attaches a listener per row. A tap goes through that listener to
 * handleLyricsItemClick, which picks the actionbar title, stamps the request with a category
 * string and passes both to startLyricsActivity through the shared mLyricsActionbarTitle field.
 */
package com.torbetra.core.views.lyrics.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torbetra.core.R;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;
import com.torbetra.core.views.lyrics.fragment.DpLyricsListHolder;

import app.constants.Destination;

import app.picasso.AppUtils;

import app.lyrics.model.LyricsRequest;

import java.util.ArrayList;
import java.util.Objects;

public class DpLyricsListAdapter extends BaseAdapter {

    private static final String kLyricsIconPrefix   = "icon_lyrics_";

    private final Context               mContext;
    private final DpLyricsListHolder    mLyricsHolder;
    /**
     * One entry per row, each the string array read from one resource; getView uses index 0 as the
     * localized title and index 1 as the English title.
     */
    private ArrayList<String[]>         mLyricsStringsList;
    /**
     * Runs parallel to mLyricsStringsList: the request at index i belongs to the row whose titles
     * are at index i, because prepareLyricsData adds to both lists in the same loop pass or to
     * neither.
     */
    private ArrayList<LyricsRequest>  mLyricsResourcesList;
    /**
     * Outer typed arrays chosen by prepareLyricsResourcesList. Each element is the resource id of
     * a nested array. prepareLyricsData recycles both once it has read them, so they are not meant
     * to be read again afterwards.
     */
    private  TypedArray                 mLyricsStringsArray;
    private  TypedArray                 mLyricsResourcesArray;
    /**
     * Read once from the holder at construction and final, so showing a different page means
     * building a new adapter.
     */
    private final int                   mPagePosition;
    /**
     * Written by handleLyricsItemClick and read by startLyricsActivity, so it must be set before
     * the intent is built.
     */
    private String                      mLyricsActionbarTitle;

    /**
     * Both lists start empty, so getCount reports 0 until prepareLyricsData has filled them.
     */
    public DpLyricsListAdapter(@NonNull DpLyricsListHolder lyricsListHolder) {

        mContext = lyricsListHolder.getContext();
        mLyricsHolder = lyricsListHolder;
        mLyricsStringsList = new ArrayList<>();
        mLyricsResourcesList = new ArrayList<>();
        mPagePosition = mLyricsHolder.getPagePosition();

    }

    /**
     * Package-private entry point for LyricsClickListener. It gets its result in three steps:
     * choose the title, tag the request with its category, then launch the reader screen.
     */
    void handleLyricsItemClick(
            String localizedLyricsTitle,
            String englishLyricsTitle,
            int lyricsPosition,
            View view)  {

        // With no request data there is nothing to open, and this check stops the
        // get(lyricsPosition) call below from failing on an empty list.
        if (mLyricsResourcesList.size() == 0)
            return;

        Destination destination = mLyricsHolder.getFragmentViewTag();

        /*
         * For the names of Deities lyrics, the second string of the
         * list item is used as the actionbar title.
         */
        mLyricsActionbarTitle = localizedLyricsTitle;
        // The six name-list destinations show the English title in the actionbar. Every other
        // destination keeps the localized title assigned just above.
        if (destination == Destination.kLyricsDeitiesNames1000 ||
            destination == Destination.kLyricsDeitiesNames108 ||
            destination == Destination.kLyricsDeitiesNames32 ||
            destination == Destination.kLyricsDeitiesNames24 ||
            destination == Destination.kLyricsDeitiesNames21 ||
            destination == Destination.kLyricsDeitiesNames12)

            mLyricsActionbarTitle = englishLyricsTitle;

        // The same position indexes both lists, so this request belongs to the row whose titles
        // were passed in.
        LyricsRequest lyricsRequest = mLyricsResourcesList.get(lyricsPosition);
        // Has to run before startLyricsActivity because the same request object is put into the
        // intent as an extra, and it should carry its category there.
        addLyricsCategoryToLyricsMeta(destination, lyricsRequest);

        startLyricsActivity(destination, lyricsRequest);
    }

    /**
     * Resolves the holder's category tag and the page position into the strings and resources
     * typed arrays and stores them in the two fields. Both fields end up null when the tag has no
     * case here.
     */
    private void prepareLyricsResourcesList() {

        TypedArray lyricsStringsArray = null;
        TypedArray lyricsResourcesArray = null;

        ArrayList<TypedArray> lyricsArrayList = null;
        Destination index = mLyricsHolder.getFragmentViewTag();
        // The page number chooses the sub-list inside a category. For example, with an Aarti tag,
        // page 2 selects the ganesha aarti arrays.
        int viewPagerPos = mPagePosition;

        // Each case calls the getter for its category. The default case leaves lyricsArrayList
        // null, so both fields below are set to null, and prepareLyricsData then stops without
        // building any rows.
        switch (index) {

            case kLyricsAarti:

                lyricsArrayList = getLyricsAartiTypedArray(
                        viewPagerPos); break;

            case kLyricsChalisa:

                lyricsArrayList = getLyricsChalisaTypedArray(
                        viewPagerPos); break;

            case kLyricsStotram:

                lyricsArrayList = getLyricsStotramTypedArray(
                        viewPagerPos); break;

            case kLyricsAshtakam:

                lyricsArrayList = getLyricsAshtakamTypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames108:

                lyricsArrayList = getDeitiesNames108TypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames1000:

                lyricsArrayList = getDeitiesNames1000TypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames32:

                lyricsArrayList = getDeitiesNames32TypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames24:

                lyricsArrayList = getDeitiesNames24TypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames21:

                lyricsArrayList = getDeitiesNames21TypedArray(
                        viewPagerPos); break;

            case kLyricsDeitiesNames12:

                lyricsArrayList = getDeitiesNames12TypedArray(
                        viewPagerPos); break;

            default:                    break;
        }

        if (lyricsArrayList != null) {

            // Every getter adds the strings array first and the resources array second, and this
            // read depends on that order.
            lyricsStringsArray = lyricsArrayList.get(0);
            lyricsResourcesArray = lyricsArrayList.get(1);
        }

        // The fields are overwritten even when the values are null, so data from an earlier call
        // can't carry over into the new pass.
        mLyricsStringsArray = lyricsStringsArray;
        mLyricsResourcesArray = lyricsResourcesArray;
    }

    /*
     * `getLyricsAartiTypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Aarti" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getLyricsAartiTypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Pages 0 to 7 each have their own pair of arrays. Any other page still returns a
        // two-element list, but both elements are null, so get(0) and get(1) in the caller still
        // succeed and prepareLyricsData then returns early.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_aarti_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_aarti_rsc_array);
                break;

            case 2:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_ganesha_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_ganesha_aarti_rsc_array);
                break;

            case 3:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_navdurga_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_navdurga_aarti_rsc_array);
                break;

            case 4:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_weekdays_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_weekdays_aarti_rsc_array);
                break;

            case 5:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_marathi_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_marathi_aarti_rsc_array);
                break;

            case 6:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_aarti_rsc_array);
                break;

            case 7:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_other_aarti_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_other_aarti_rsc_array);
                break;

            default:
                break;
        }

        // Strings first, resources second; prepareLyricsResourcesList reads them by those indices.
        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getLyricsChalisaTypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Chalisa" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getLyricsChalisaTypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Only pages 0 to 3 are defined for this category; other pages produce the pair of nulls.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_chalisa_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_chalisa_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_chalisa_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_chalisa_rsc_array);
                break;

            case 2:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_chalisa_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_chalisa_rsc_array);
                break;

            case 3:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_other_chalisa_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_other_chalisa_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getLyricsStotramTypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Stotram" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getLyricsStotramTypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Only pages 0 and 1 are defined here, so a third page would show an empty list.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_stotram_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_stotram_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_stotram_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_stotram_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getLyricsAshtakamTypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Ashtakam" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getLyricsAshtakamTypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Pages 0 and 1 only, with the same fallback to a pair of nulls as the other getters.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_ashtakam_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_ashtakam_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_ashtakam_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_ashtakam_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }


    /*
     * `getDeitiesNames108TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 108 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames108TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Six pages, 0 to 5. Anything beyond that gets the null pair.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_108_names_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_108_names_rsc_array);
                break;

            case 2:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_ashta_lakshmi_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_ashta_lakshmi_108_names_rsc_array);
                break;

            case 3:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_dasha_mahavidya_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_dasha_mahavidya_108_names_rsc_array);
                break;

            case 4:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_navagraha_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_navagraha_108_names_rsc_array);
                break;

            case 5:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_108_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_sants_108_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }


    /*
     * `getDeitiesNames1000TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 1000 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames1000TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Four pages, 0 to 3. The strings array and the resources array for each page must have
        // matching item order, because prepareLyricsData pairs them by index.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_1000_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_1000_names_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_1000_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_1000_names_rsc_array);
                break;

            case 2:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_dasha_mahavidya_1000_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddess_dasha_mahavidya_1000_names_rsc_array);
                break;

            case 3:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_guru_sants_1000_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_guru_sants_1000_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getDeitiesNames32TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 32 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames32TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Pages 0 and 1 only.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_32_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_32_names_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_32_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_32_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getDeitiesNames24TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 24 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames24TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Pages 0 and 1 only.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_24_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_24_names_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_24_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_24_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getDeitiesNames21TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 21 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames21TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // This category has a single page. Any position other than 0 yields the null pair.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_21_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_21_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `getDeitiesNames12TypedArray` returns the list of
     * lyrics strings and drawable resources for the
     * "Deities -> 12 Names" category of lyrics.
     */
    @NonNull
    private ArrayList<TypedArray> getDeitiesNames12TypedArray(int viewPagerPos) {

        ArrayList<TypedArray> lyricsArrayList = new ArrayList<>();
        TypedArray lyricsStringsTypedArray = null;
        TypedArray lyricsResourcesTypedArray = null;

        // Pages 0 and 1 only.
        switch (viewPagerPos) {

            case 0:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_12_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_gods_12_names_rsc_array);
                break;

            case 1:
                lyricsStringsTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_12_names_strings_list);
                lyricsResourcesTypedArray = mContext.getResources().obtainTypedArray(
                        R.array.lyrics_goddesses_12_names_rsc_array);
                break;

            default:
                break;
        }

        lyricsArrayList.add(lyricsStringsTypedArray);
        lyricsArrayList.add(lyricsResourcesTypedArray);

        return lyricsArrayList;
    }

    /*
     * `startLyricsActivity` opens the content body (lyrics) corresponding to
     * the selected list item in a new Activity.
     */
    private void startLyricsActivity(Destination destination,
                                     LyricsRequest lyricsRequest) {

        // The reader screen reads the destination tag, the actionbar title and the request from
        // the three extras keyed below.
        Intent lyricsIntent = new Intent(mContext, DpLyricsReaderActivity.class);

        // Destination is an enum, so it goes into the intent as a Serializable extra.
        lyricsIntent.putExtra("kViewTag", destination);
        lyricsIntent.putExtra("kActionbarTitle", mLyricsActionbarTitle);
        lyricsIntent.putExtra("kLyricsMeta", lyricsRequest);

        // With FLAG_ACTIVITY_CLEAR_TOP, if a reader activity is already in the task, the
        // activities above it are finished, so repeated taps don't keep stacking reader screens.
        lyricsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Launching through the holder rather than through mContext.
        mLyricsHolder.startActivity(lyricsIntent);
    }

    /*
     * `addLyricsCategoryToLyricsMeta` adds the lyrics category
     * to the lyrics metadata.
     */
    private static void addLyricsCategoryToLyricsMeta(
            @NonNull Destination destination,
            @NonNull LyricsRequest lyricsRequest) {

        // Stays null for any destination without a case below, and that null is written into the
        // request.
        String lyricsCategory = null;

        switch (destination) {

            case kLyricsAarti:

                lyricsCategory = "aarti";
                break;

            case kLyricsChalisa:

                lyricsCategory = "chalisa";
                break;

            case kLyricsStotram:

                lyricsCategory = "stotram";
                break;

            case kLyricsAshtakam:

                lyricsCategory = "ashtakam";
                break;

            case kLyricsDeitiesNames108:

                lyricsCategory = "108-names";
                break;

            case kLyricsDeitiesNames1000:

                lyricsCategory = "1000-names";
                break;

            case kLyricsDeitiesNames32:

                lyricsCategory = "32-names";
                break;

            case kLyricsDeitiesNames24:

                lyricsCategory = "24-names";
                break;

            case kLyricsDeitiesNames21:

                lyricsCategory = "21-names";
                break;

            case kLyricsDeitiesNames12:

                lyricsCategory = "12-names";
                break;

            default:

                break;
        }

        // This sets the field on the very instance stored in mLyricsResourcesList, so the category
        // stays on that item after the click as well.
        lyricsRequest.category = lyricsCategory;
    }

    /*
     * <------------------------------------------->
     *
     * Definitions of ListView adapter overrides
     */
    @Override
    public int getCount() {

        // Reports 0 both when the list was never built (null) and when it is empty.
        return (mLyricsStringsList != null && mLyricsStringsList.size() != 0)
                ?
                    mLyricsStringsList.size()
                :
                    0;
    }

    @Override
    public Object getItem(int position) {

        // Returns the String[] title pair for the row, not a LyricsRequest.
        return mLyricsStringsList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Row ids are just positions, so an id changes whenever rows are added or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Stay null when there is no string data, and setText then gets null for both title views.
        String lyricsTitleLocalized = null;
        String lyricsTitleEnglish = null;

        if (mLyricsStringsList.size() != 0) {

            String[] lyricsStrings = mLyricsStringsList.get(position);

            lyricsTitleLocalized = lyricsStrings[0];
            lyricsTitleEnglish = lyricsStrings[1];
        }

        // A recycled row view is reused as it is. Only a fresh view gets inflated, with the
        // ListView as parent for layout parameters but not attached, because the list attaches the
        // returned view itself.
        if (convertView == null) {

            ListView lyricsListView = mLyricsHolder.getLyricsListView();

            LayoutInflater inflater = (LayoutInflater) mContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.content_lyrics_listitem,
                    lyricsListView,
                    false);
        }

        // Views are looked up again on every bind because the adapter keeps no per-row holder.
        CardView lyricsCardView =
                convertView.findViewById(R.id.cardview_lyrics_item);
        TextView lyricsLocalizedTitleTextView =
                convertView.findViewById(R.id.textview_cardview_title);
        TextView lyricsEnglishTitleTextView =
                convertView.findViewById(R.id.textview_cardview_description);

        // Both titles are set on every bind, so a recycled row never shows text left over from its
        // earlier position.
        lyricsLocalizedTitleTextView.setText(lyricsTitleLocalized);
        lyricsEnglishTitleTextView.setText(lyricsTitleEnglish);

        /*
         * Retrieve the `drawable resource ID` for the lyrics icon in this list item.
         */
        if (mLyricsResourcesList.size() != 0) {

            LyricsRequest lyricsRequest = mLyricsResourcesList.get(position);

            ImageView lyricsIconImageView =
                    convertView.findViewById(R.id.imageview_lyrics_icon);

            // The icon id comes from index 0 of the row's nested resources array. It is -1 when
            // that array has no resource at index 0.
            int drawableId = lyricsRequest.iconResourceId;

            /* Only load the icon if it differs from the icon of the
               previous lyrics item */
            if ((position != 0) &&
                    mLyricsResourcesList.get(position - 1).iconResourceId
                            ==
                        lyricsRequest.iconResourceId) {

                // Example: rows 3 and 4 share icon id X, so row 3 loads X and row 4 gets 0 and is
                // left blank. Row 0 is never compared and always loads its own icon.
                drawableId = 0;
            }

            // A zero id clears the image explicitly. This matters for recycled views, which may
            // still hold an icon from another position.
            if (drawableId == 0) {

                lyricsIconImageView.setImageResource(0);
            }
            else {

                // Non-zero ids, -1 included, are handed to AppUtils.loadImageIntoView with the
                // row's image view.
                AppUtils.loadImageIntoView(mContext,
                        lyricsIconImageView,
                        drawableId);
            }
        }

        // A new listener is made on each bind, holding this row's titles and position, so a
        // recycled card always opens the row it currently shows.
        lyricsCardView.setOnClickListener(
                new LyricsClickListener(this,
                        lyricsTitleLocalized,
                        lyricsTitleEnglish,
                        position));

        return convertView;
    }

    /*
     * `prepareLyricsData` prepares the lyrics data (strings & resource IDs)
     * for the holder's view tag and page position, and needs to be called
     * before loading the data with the adapter.
     */
    public void prepareLyricsData() {

        // Discards the rows from any earlier call before rebuilding. The lists stay null if the
        // category or page turns out to have no arrays.
        if (mLyricsStringsList != null) {
            mLyricsStringsList.clear();
            mLyricsStringsList = null;
        }

        if (mLyricsResourcesList != null) {
            mLyricsResourcesList.clear();
            mLyricsResourcesList = null;
        }

        prepareLyricsResourcesList();

        // No arrays means an unknown tag or page. The method returns with both lists null, and
        // getCount then reports 0.
        if (mLyricsStringsArray == null || mLyricsResourcesArray == null)
            return;

        // Only rows present in both arrays are built. For example, 10 string entries and 9
        // resource entries give 9 rows, and the tenth string entry is ignored.
        int lyricsCount = Math.min(mLyricsStringsArray.length(),
                mLyricsResourcesArray.length());

        mLyricsStringsList = new ArrayList<>();
        mLyricsResourcesList = new ArrayList<>();

        for (int i = 0; i < lyricsCount; i++) {

            // -1 marks an entry that is not a resource reference; the check below catches it.
            int lyricsStringsId = mLyricsStringsArray.getResourceId(i, -1);
            int lyricsResourcesId = mLyricsResourcesArray.getResourceId(i, -1);

            // The row is skipped in both lists at once, which keeps the strings and resources
            // lists index-aligned.
            if (lyricsStringsId < 0 || lyricsResourcesId < 0)
                continue;

            // Each string entry is itself an array resource. Its first two strings become the
            // row's two titles.
            String[] lyricsStringItem = mContext
                    .getResources()
                    .getStringArray(lyricsStringsId);

            mLyricsStringsList.add(lyricsStringItem);

            TypedArray lyricsResourceItem = mContext
                    .getResources()
                    .obtainTypedArray(lyricsResourcesId);

            LyricsRequest lyricsRequest = new LyricsRequest();

            // Nested resources layout: index 0 is the icon drawable, index 1 is the sub-category
            // string, index 2 is the numeric lyrics id stored as a string.
            lyricsRequest.iconResourceId = lyricsResourceItem.getResourceId(0, -1);
            lyricsRequest.subCategory = lyricsResourceItem.getString(1);
            String lyricsIdString = lyricsResourceItem.getString(2);
            // A missing id string throws NullPointerException here and aborts the whole
            // preparation. A string that is not a plain integer makes parseInt throw
            // NumberFormatException.
            Objects.requireNonNull(lyricsIdString);
            lyricsRequest.lyricsId = Integer.parseInt(lyricsIdString);

            mLyricsResourcesList.add(lyricsRequest);
            // Each nested typed array is recycled once its three values have been copied into the
            // request.
            lyricsResourceItem.recycle();
        }

        // The outer arrays are recycled only after the loop, because every iteration reads from
        // them.
        mLyricsStringsArray.recycle();
        mLyricsResourcesArray.recycle();
    }

    /*
     * <------------------------------------------->
     *
     * Definitions of ListView adapter overrides END
     */

    /*
     * Definitions of inner interface implementations
     */
    private static class LyricsClickListener
            implements View.OnClickListener {

        /**
         * Holds the adapter and the row's titles and position, captured when the row was bound, so
         * the click works without looking the row up again.
         */
        private final DpLyricsListAdapter LyricsListAdapter;
        private final String lyricsTitleLocalized;
        private final String lyricsTitleEnglish;
        private final int lyricsPosition;

        /**
         * The values passed in are those getView read for this row, including nulls when the
         * strings list was empty.
         */
        public LyricsClickListener(DpLyricsListAdapter adapter,
                                   String localizedLyricsTitle,
                                   String englishLyricsTitle,
                                   int lyricsPosition) {

            this.LyricsListAdapter = adapter;
            this.lyricsTitleLocalized = localizedLyricsTitle;
            this.lyricsTitleEnglish = englishLyricsTitle;
            this.lyricsPosition = lyricsPosition;
        }

        /**
         * Passes the captured titles and position, along with the tapped view, to the adapter's
         * click handler.
         */
        @Override
        public void onClick(View view) {

            this.LyricsListAdapter.handleLyricsItemClick(
                    this.lyricsTitleLocalized,
                    this.lyricsTitleEnglish,
                    this.lyricsPosition,
                    view);
        }
    }

    /*
     * Definitions of inner interface implementations END
     */
}
