/*
 * Stand-in for io.FileCleaner, the Firebase Crashlytics file store as app.fensarel.DispatchingCallable
 * names it: request holds its directories; deleteAll deletes files and folders.
 */
package io;

import java.io.File;
import java.util.List;

import crash.HttpRequest;

public class FileCleaner {
    public HttpRequest request;

    public static void deleteAll(List files) {
        for (Object item : files) {
            File file = (File) item;
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                if (children != null) {
                    deleteAll(java.util.Arrays.asList(children));
                }
            }
            file.delete();
        }
    }
}
