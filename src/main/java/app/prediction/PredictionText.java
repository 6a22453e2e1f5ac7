package app.prediction;

/**
 * Every field starts non-null: rashi -1, empty strings, zero timestamps.
 */
public final class PredictionText {
    public int rashi = -1;

    public String date = "";

    public String predictionType = "";

    public String predictionText = "";

    public String language = "";

    public Long predictionTimestamp = 0L;

    public Long lastPollTimestamp = 0L;
}
