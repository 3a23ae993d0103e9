/*
 * Both methods end in IntentUtils.openFile with only the context and the file, so a file opens the
 * same way through either one; openFileWithCaption just forwards to openFile.
 */
package com.dalbetix.the1app.view.insta.model.files;

import android.content.Context;

import com.dalbetix.the1app.utils.IntentUtils;

import java.io.File;

/**
 * Opens a downloaded Instagram file in another app, through the app's "<package>.provider"
 * FileProvider (IntentUtils.openFile). The viewer's type follows the file's extension, which
 * matches the mimeType the callers pass.
 */
public class FileOpener {

    public static void openFile(Context context, File file, String mimeType) {
        IntentUtils.openFile(context, file);
    }

    /**
     * The caller has already put the caption on the clipboard, so it can be pasted in the app that
     * opens the file.
     */
    public static void openFileWithCaption(Context context, File file, String mimeType) {
        openFile(context, file, mimeType);
    }
}
