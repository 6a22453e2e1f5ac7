/*
 * Holds five untyped slots that are shared by four unrelated operations: checking values and
 * building a StackFrame, inserting a lyrics row in a Room transaction, cancelling a fragment
 * animation, and assembling a DateTimeInfo from value sources. Each operation casts the slots to
 * the types it needs, so a slot holding the wrong type fails with a ClassCastException when that
 * method runs.
 */
package app.lyrics.db;

import androidx.room.RoomDatabase;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j_2;
import androidx.fragment.app.s1_2;

import datetime.DateTimeInfo;
import datetime.InfoSettings;
import datetime.InfoSource;

import crash.StackFrame;

import androidx.core.os.CancellationSignal.OnCancelListener;

import factory.InstanceFactory;

import repository.DataRepository;

import source.ValueSource;

import ads.client.ipc.StringUtils;

import shared.InsertAdapter;

// The fields hold different objects depending on which method is used.
public final class StackFrameBuilder implements OnCancelListener, InstanceFactory {

    public Object pc;
    public Object symbol;
    public Object file;
    public Object offset;
    public Object importance;


    public final StackFrame build() {
        // Adds a space-prefixed name for each missing required slot. The file slot is not checked
        // and may stay null. For example, with only symbol and offset null, the message ends with
        // " symbol offset".
        String str = "";
        if (pc == null) {
            str = " pc";
        }
        if (symbol == null) {
            str = str.concat(" symbol");
        }
        if (offset == null) {
            str = StringUtils.concat(str, " offset");
        }
        if (importance == null) {
            str = StringUtils.concat(str, " importance");
        }
        if (str.isEmpty()) {
            // pc and offset must be Long and importance an Integer, or the casts fail here.
            return new StackFrame((Long) pc, (String) symbol, (String) file, (Long) offset, (Integer) importance);
        }
        throw new IllegalStateException("Missing required properties:".concat(str));
    }

    /**
     * Expects pc to hold a RoomDatabase and symbol an InsertAdapter. The transaction always ends and
     * commits only if the insert returns normally.
     */
    public final void insert(LyricsEntity entity) {
        ((RoomDatabase) this.pc).assertNotMainThread();
        ((RoomDatabase) this.pc).beginTransaction();
        try {
            ((InsertAdapter) this.symbol).insert(entity);
            ((RoomDatabase) this.pc).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.pc).endTransaction();
        }
    }

    /**
     * Expects pc to be the animated View, symbol its parent ViewGroup, file a j_2, and offset an
     * s1_2 that is used only in the log message.
     */
    @Override
    public final void onCancel() {
        ((View) this.pc).clearAnimation();
        ((ViewGroup) this.symbol).endViewTransition((View) this.pc);
        ((j_2) this.file).a();
        // The message is built only when verbose logging is on for this tag.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation " + ((s1_2) this.offset) + " has been cancelled.");
        }
    }

    /**
     * Calls get on the first four slots as ValueSources on every call and returns a new
     * DateTimeInfo. The importance slot is passed as the source itself and is not resolved.
     */
    @Override
    public final Object get() {
        DataRepository firstRepository = (DataRepository) ((ValueSource) this.pc).get();
        DataRepository secondRepository = (DataRepository) ((ValueSource) this.symbol).get();
        Object obj = ((ValueSource) this.file).get();
        return new DateTimeInfo(firstRepository, secondRepository, (InfoSource) obj, (InfoSettings) ((ValueSource) this.offset).get(), (ValueSource) this.importance);
    }
}
