/*
 * Supplies Room with the SQL for one reusable statement on prediction_text. Kind 0 deletes a
 * prediction type's rows dated before a given date. Any other kind sets last_poll_timestamp on
 * rows matching date, type, language and rashi, bound in that order after the timestamp.
 */
package app.prediction;

import androidx.room.SharedSQLiteStatement;

import com.torbetra.core.api.prediction.database.DpPredictionDB;


public final class PredictionTextQuery extends SharedSQLiteStatement {
    public final int queryKind;

    public PredictionTextQuery(DpPredictionDB dpPredictionDB, int i) {
        super(dpPredictionDB);
        this.queryKind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.queryKind) {
            case 0:
                return "DELETE FROM prediction_text Where date < ?  AND prediction_type = ? ";
            default:
                return "UPDATE prediction_text SET last_poll_timestamp = ?  Where date = ?  AND prediction_type = ?  AND language = ?  AND rashi = ? ";
        }
    }
}
