/*
 * Converts lyrics requests into database entities and turns downloaded lyrics JSON into HTML for
 * the reader activity. The constructor gets the lyrics DAO from DpJalroVioDB and builds an
 * ActionCallbackAdapter bound to the activity. buildResponseMap parses the lyricsText that
 * LyricsLoadTask fills, reads its "post_response" object, and returns the HTML built from it under
 * the key "lyrics_data".
 */
package app.lyrics;

import android.content.Context;

import com.torbetra.core.R;
import com.torbetra.core.database.rooms.DpJalroVioDB;
import com.torbetra.core.views.lyrics.DpLyricsReaderActivity;

import app.lyrics.model.LyricsRequest;

import app.lyrics.db.LyricsEntity;
import app.lyrics.db.StackFrameBuilder;

import app.ui.common.ItemState;

import app.ui.compat.ActionCallbackAdapter;

import errors.ErrorReporter;

import java.util.HashMap;

import org.json.JSONObject;

import dialogs.DialogUtils;

public final class LyricsManager {

    public static final Long CACHE_DURATION = 1296000L;
    public final Context appContext;
    public final DpLyricsReaderActivity activity;
    public final StackFrameBuilder lyricsCache;
    public final ActionCallbackAdapter helper;

    /**
     * Copies the fields one by one, including both timestamps. It assigns references and does not
     * copy the strings.
     */
    public static LyricsEntity toLyricsEntity(final LyricsRequest lyricsRequest) {
        final LyricsEntity lyricsEntity = new LyricsEntity();
        lyricsEntity.category = lyricsRequest.category;
        lyricsEntity.subCategory = lyricsRequest.subCategory;
        lyricsEntity.lyricsText = lyricsRequest.lyricsText;
        lyricsEntity.lyricsId = lyricsRequest.lyricsId;
        lyricsEntity.language = lyricsRequest.language;
        lyricsEntity.lastPollTimestamp = lyricsRequest.lastPollTimestamp;
        lyricsEntity.lyricsTimestamp = lyricsRequest.lyricsTimestamp;
        return lyricsEntity;
    }

    /**
     * Constructor.
     */
    public LyricsManager(final DpLyricsReaderActivity lyricsActivity) {
        appContext = lyricsActivity.getApplicationContext();
        activity = lyricsActivity;
        // The field is typed StackFrameBuilder but holds the DAO returned by lyricsDao().
        lyricsCache = DpJalroVioDB
                .getInstance(activity).lyricsDao();
        helper = new ActionCallbackAdapter(23, activity);
    }

    /**
     * On success the map has one entry, "lyrics_data". On any failure, such as lyricsText that is
     * not JSON, a missing "post_response" or an error while building the HTML, an error dialog is
     * shown and an empty map is returned. Callers must therefore check for the key.
     */
    public final HashMap buildResponseMap(final LyricsRequest lyricsRequest) {
        final ActionCallbackAdapter lyricsParser = this.helper;
        HashMap responseMap = new HashMap();
        try {
            final String lyricsData = lyricsParser.buildLyricsHtml(lyricsRequest, new JSONObject(lyricsRequest.lyricsText).getJSONObject("post_response"))
                    .toString();
            responseMap.put("lyrics_data", lyricsData);
        } catch (final Exception jsonEx) {
            final ItemState info = new ItemState();
            // The cast requires target to be a DpLyricsReaderActivity. Otherwise a
            // ClassCastException escapes from this catch block.
            info.description = ((DpLyricsReaderActivity) lyricsParser.target).getString(R.string.string_json_parse_error);
            info.selected = true;
            DialogUtils.showDialog((DpLyricsReaderActivity) lyricsParser.target, info);
            ErrorReporter.report();
        }
        return responseMap;
    }
}
