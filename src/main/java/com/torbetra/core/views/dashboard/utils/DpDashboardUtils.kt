/*
 * Saves and restores the dashboard card order for each cache key in
 * filesDir/dashboard_data/<key>.meta. The stored form is a JSON int array of feature values,
 * written as a Java-serialized String. serializeSwappedCardPositions turns each LanvomexFeature
 * into its value, writes the JSON with Gson, then writes the string with ObjectOutputStream.
 * getSerializedCardPositions reads it back with ObjectInputStream, parses it, and maps each int
 * through LanvomexFeature.fromCode. All three functions build the same path, so the key must match
 * across calls. File errors are passed to ErrorReporter, while bad JSON throws JsonIOException.
 */
package com.torbetra.core.views.dashboard.utils

import android.content.Context
import android.util.Log
import com.google.gson.JsonIOException
import errors.ErrorReporter
import com.google.gson.Gson
import app.analytics.LanvomexFeature
import java.io.EOFException
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StringReader
import java.io.StringWriter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException

class DpDashboardUtils private constructor() {

    companion object {

        /**
         * Holds whichever instance getSingletonInstance made last.
         */
        private lateinit var sDashboardUtils: DpDashboardUtils
        /**
         * A missing file is skipped without logging, and a failed delete is only logged, never
         * thrown.
         */
        fun cleanDashboardCardPositionsCache(context: Context, cacheKey: String) {

            val cacheFilePath = File(
                context.filesDir.path + "/dashboard_data/" + (cacheKey + ".meta")
            )

            if (cacheFilePath.exists()) {
                if (cacheFilePath.delete()) {
                    Log.d(
                        "DrikAstro",
                        "successfully removed dashboard cached file - " + cacheFilePath.name
                    )
                } else {
                    Log.d(
                        "DrikAstro",
                        "failed to remove dashboard cached file - " + cacheFilePath.name
                    )
                }
            }
        }

        /**
         * Returns features in saved order, e.g. "[3,1,2]" gives fromCode(3), fromCode(1),
         * fromCode(2). The list is empty when the file is absent, empty, unreadable, or holds JSON
         * null.
         */
        fun getSerializedCardPositions(
            context: Context,
            cacheKey: String,
        ): ArrayList<LanvomexFeature> {

            // Typed Any? because the Gson adapter returns the erased generic type.
            var cardPositions: Any?
            var cardPositionValues = ArrayList<Int>()

            // get cached data (should exist as an ordered int list [cards position to view value])
            val serializedData = getSerializedCardPositionsFromCache(context, cacheKey)

            // A null result means the file was missing, empty or failed to read, so an empty list
            // is returned.
            if (!serializedData.isNullOrEmpty()) {

                val gson = Gson()
                val type = TypeToken.get(CachedCardPositionsType().type)

                val reader = JsonReader(StringReader(serializedData))
                // Stays true only when peek reaches end of input before any token, which the EOF
                // handler treats as no value.
                var isEmpty = true
                // Lenient parsing accepts relaxed JSON for the value itself, and finally turns it
                // off again.
                reader.isLenient = true
                try {
                    reader.peek()
                    isEmpty = false
                    cardPositions = gson.getAdapter(type).read(reader)
                } catch (e: EOFException) {
                    // an empty document yields no value, a truncated one is an error
                    if (!isEmpty) {
                        throw JsonIOException(e)
                    }
                    cardPositions = null
                } catch (e: IllegalStateException) {
                    // Thrown by the collection adapter when the top-level token is not an array or
                    // null, e.g. a JSON object.
                    throw JsonIOException(e)
                } catch (e: IOException) {
                    throw JsonIOException(e)
                } catch (e: AssertionError) {
                    // Rethrows with a prefixed message and keeps the original as the cause.
                    throw AssertionError(
                        "AssertionError (GSON 2.10.1): " + e.message,
                        e
                    )
                } finally {
                    // With strict mode restored, the trailing check below raises
                    // MalformedJsonException on any extra top-level content.
                    reader.isLenient = false
                }

                // END_DOCUMENT is the end-of-document token
                try {
                    // Runs only when a value was read, so an empty document or JSON null skips it.
                    if (cardPositions != null && reader.peek() != JsonToken.END_DOCUMENT) {
                        throw JsonIOException("JSON document was not fully consumed.")
                    }
                } catch (e: MalformedJsonException) {
                    throw JsonIOException(e)
                } catch (e: IOException) {
                    throw JsonIOException(e)
                }

                // For this type Gson builds an ArrayList of Integer, and a null document falls
                // back to an empty list.
                @Suppress("UNCHECKED_CAST")
                cardPositionValues = (cardPositions as ArrayList<Int>?) ?: ArrayList()
            }


            // de-serialize dashboard card data from cached positions
            val dashboardCardData: ArrayList<LanvomexFeature> = ArrayList()
            // Keeps the stored order and any repeated codes.
            for (cardPositionValue in cardPositionValues) {
                dashboardCardData.add(LanvomexFeature.fromCode(cardPositionValue))
            }

            return dashboardCardData

        }

        /**
         * Makes a new instance on every call and replaces the stored one, so two calls return
         * different objects.
         */
        fun getSingletonInstance(): DpDashboardUtils {
            sDashboardUtils = DpDashboardUtils()
            return sDashboardUtils
        }

        /**
         * Saves the order as a JSON int array of each feature's value, e.g. values 3, 1, 2 become
         * "[3,1,2]". The list must be non-null, or the !! throws.
         */
        fun serializeSwappedCardPositions(
            context: Context,
            cacheKey: String,
            swappedDashboardCardData: ArrayList<LanvomexFeature>?
        ) {

            // prep serializable objects for adapter
            val cardPositionValues = ArrayList<Int>()
            for (dashboardItem in swappedDashboardCardData!!) {
                // Stores each feature's value, the same code fromCode maps back when reading.
                cardPositionValues.add(dashboardItem.value)
            }

            // GSON serialization for cache
            val gson = Gson()
            // The raw ArrayList class is enough for writing, because Gson writes each Integer by
            // its runtime type, giving e.g. [3,1,2].
            val type = cardPositionValues.javaClass
            var serializedData: String
            val stringWriter = StringWriter()

            try {
                val jsonWriter = gson.newJsonWriter(stringWriter)
                gson.toJson(cardPositionValues, type, jsonWriter)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }

            serializedData = stringWriter.toString()

            // prepare for cache
            val cacheDirPath = context.filesDir.path + "/dashboard_data/"
            val cacheFilePath = File(cacheDirPath)
            // The directory must exist before FileOutputStream opens a file in it. The result of
            // mkdirs is not checked.
            if (!cacheFilePath.exists()) cacheFilePath.mkdirs()

            // persist card positions on rearrangement
            val scardPositionNetDeltaCacheFilePath = cacheDirPath + cacheKey + ".meta"
            try {
                // Append is false, so each save overwrites the previous order. The JSON is wrapped
                // in Java object serialization, so reading it needs ObjectInputStream, not a plain
                // text read.
                val outputStream = ObjectOutputStream(
                    FileOutputStream(
                        scardPositionNetDeltaCacheFilePath, false
                    )
                )
                outputStream.writeObject(serializedData)
                outputStream.flush()
                outputStream.close()
            } catch (exception: Exception) {
                // The failure is reported and swallowed, so callers get no sign that the order was
                // not saved.
                ErrorReporter.report()
            }
        }

        private fun getSerializedCardPositionsFromCache(
            appContext: Context,
            cacheFileName: String
        ): String? {

            var serializedCardPositions: String? = null
            val cacheFilePath = File(
                appContext.filesDir.path + "/dashboard_data/" + (cacheFileName + ".meta")
            )
            // length() is 0 for a missing file, so the check below skips both absent and empty
            // files.
            val fileSize = cacheFilePath.length().toString().toInt()
            if (cacheFilePath.exists() && fileSize > 0) {
                try {
                    val inputStream = ObjectInputStream(
                        FileInputStream(cacheFilePath)
                    )
                    // A file holding anything but a String throws ClassCastException, which is
                    // caught below and leaves the result null.
                    serializedCardPositions = inputStream.readObject() as String
                    inputStream.close()
                } catch (exception: Exception) {
                    // Any read error is reported and gives null, which the caller turns into an
                    // empty list.
                    ErrorReporter.report()
                }
            }
            return serializedCardPositions
        }
    }
}
