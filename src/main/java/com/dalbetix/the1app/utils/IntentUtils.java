/*
 * Static helpers that launch other apps and system screens through intents. They also share and
 * open files via a FileProvider, copy saved media into app folders on external storage, and format
 * or filter values. Many launchers wrap startActivity in try/catch and only print the failure, so
 * the caller gets no signal. The Play Store, WhatsApp and Instagram helpers fall back to a store
 * or web link when the target app is not available. saveStatus and copyFile report through a
 * DownloadCallback, and filterRecentMedia relies on isImageFile and isVideoFile.
 */
package com.dalbetix.the1app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.view.insta.model.DownloadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IntentUtils {
    /**
     * Returns "" if the package lookup fails, or the versionName as stored, which may be null.
     */
    public static String getAppVersion(Context context) {
        String appVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appVersion;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends the share text from resources plus a Play Store link for this package.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context. Failures are only
     * printed.
     */
    public static void shareApp(Context ctx) {
        try {
            String share_app_details = ctx.getResources().getString(R.string.share_app_details) + "\n";
            String play_store_det = "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            shareIntent.putExtra(Intent.EXTRA_TEXT, share_app_details + play_store_det);
            ctx.startActivity(shareIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the market: scheme first, so an installed store app handles it. The web URL is used
     * only when that start throws.
     */
    public static void openPlayStore(Context context, final String appPackageName) {
        try {
            final Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            final Intent goToPlayStore = new Intent(Intent.ACTION_VIEW);
            goToPlayStore.setData(marketUri);
            goToPlayStore.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(goToPlayStore);
        } catch (Exception e) {
            // no app could open the market url, fall back to the web page
            final String uri = "https://play.google.com/store/apps/details?id=" + appPackageName;
            openUrl(context, uri);
        }

    }

    /**
     * When WhatsApp is installed, its launcher intent is started; a null launcher intent does
     * nothing. Otherwise a toast is shown and the store page for the package is opened. Any
     * exception is printed.
     */
    public static void openWhatsApp(Context context) {
        try {
            String whatsAppPackage = "com.whatsapp";
            if (isPackageInstalled(context, whatsAppPackage)) {
                Intent openAppIntent = context.getPackageManager().getLaunchIntentForPackage(whatsAppPackage);
                if (openAppIntent != null) {
                    openAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(openAppIntent);
                }
            } else {
                String url = "market://details?id=" + whatsAppPackage;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps only image or video files modified less than 25 hours ago. Integer division truncates:
     * 24 h 59 min gives 24 and is kept, 25 h 0 min gives 25 and is dropped. A future timestamp
     * gives a negative difference and is kept. A null array throws outside the try.
     */
    public static File[] filterRecentMedia(File[] files) {
        List<File> recentStatus = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            try {
                if (isImageFile(files[i].getAbsolutePath()) || isVideoFile(files[i].getAbsolutePath())) {
                    long diff = new Date().getTime() - new Date(files[i].lastModified()).getTime();
                    long diffHours = diff / 1000 / 60 / 60;
                    if (diffHours < 25) recentStatus.add(files[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return recentStatus.toArray(new File[recentStatus.size()]);
    }

    /**
     * Opens the notification-listener access screen on API 19 and above. This method has no
     * try/catch, so an ActivityNotFoundException reaches the caller.
     */
    public static void openNotificationSettings(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ctx.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        } else {
            ctx.startActivity(new Intent("Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }

    }

    /**
     * Below 1000 the number is returned as is; negatives land here too. Otherwise exp is the power
     * of 1000. For 1500, log(1500)/log(1000) ≈ 1.06, so exp is 1 and the result is "1.5 k";
     * 2500000 gives exp 2 and "2.5 M". The format uses the default locale's decimal separator. A
     * null count throws on unboxing and returns "null".
     */
    public static String formatCount(Integer count) {
        try {
            if (count < 1000) return "" + count;
            int exp = (int) (Math.log(count) / Math.log(1000));
            return String.format("%.1f %c", count / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
        } catch (Exception e) {
            return "" + count;
        }
    }

    /**
     * Checks only the WRITE_EXTERNAL_STORAGE grant; no other storage permission is consulted.
     */
    public static boolean hasStoragePermission(Context ctx) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int res = androidx.core.content.ContextCompat.checkSelfPermission(ctx, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Starts the class with an explicit intent and adds no flags; failures are printed.
     */
    public static void openActivity(final Context ctx, final Class<?> cls) {
        try {
            final Intent intent = new Intent(ctx, cls);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failure, including no app for the URI, is swallowed without logging. openPlayStore
     * relies on this as its last fallback.
     */
    public static void openUrl(final Context ctx, String Url) {
        try {
            final Uri uri = Uri.parse(Url);
            final Intent openDownload = new Intent(Intent.ACTION_VIEW);
            openDownload.setData(uri);
            openDownload.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(openDownload);

        } catch (Exception e) {

        }


    }

    public static void shareToWhatsApp(Context context, String contact, String message) {
        try {
            String whatsAppPackage = "com.whatsapp";
            if (isPackageInstalled(context, whatsAppPackage)) {
                ArrayList<Intent> targetedShareIntents = new ArrayList<>();
                Intent waIntent = new Intent(Intent.ACTION_MAIN);
                waIntent.setType("text/plain");
                waIntent.putExtra(Intent.EXTRA_TEXT, message);
                waIntent.setComponent(new ComponentName(whatsAppPackage, "com.whatsapp.Conversation"));
                waIntent.putExtra("jid", (PhoneNumberUtils.stripSeparators(contact) + "@s.whatsapp.net"));
                targetedShareIntents.add(waIntent);
                String packageBusiness = "com.whatsapp.w4b";
                if (isPackageInstalled(context, packageBusiness)) {
                    Intent waBusinessIntent = new Intent(Intent.ACTION_MAIN);
                    waBusinessIntent.setType("text/plain");
                    waBusinessIntent.putExtra(Intent.EXTRA_TEXT, message);
                    waBusinessIntent.setComponent(new ComponentName(packageBusiness, "com.whatsapp.Conversation"));
                    waBusinessIntent.putExtra("jid", (PhoneNumberUtils.stripSeparators(contact) + "@s.whatsapp.net"));
                    targetedShareIntents.add(waBusinessIntent);
                    // remove(0) makes the standard WhatsApp intent the chooser's main target. That
                    // leaves only the Business intent in the list passed as EXTRA_INITIAL_INTENTS,
                    // so neither appears twice.
                    Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Send Message using");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
                    context.startActivity(chooserIntent);
                } else {
                    context.startActivity(waIntent);
                }
            } else {
                String url = "market://details?id=" + whatsAppPackage;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Check if a package is installed on the phone
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Only NameNotFoundException means "not installed"; any other exception goes to the
        // caller.
        PackageManager packageManager = context.getPackageManager();
        boolean isInstalled;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }

        return isInstalled;
    }

    // Share a file through a chooser, typed by its file name.
    public static void shareFile(final Context ctx, File shareFile) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            // The authority is the package name plus ".provider" and must match a provider
            // declared for the app. A file outside that provider's configured paths makes
            // getUriForFile throw, which is caught and printed.
            Uri shareFileUri = FileProvider.getUriForFile(ctx,
                    ctx.getApplicationContext().getPackageName() + ".provider",shareFile);
            // Unknown extensions give a null type, and the chooser is still started with it.
            String format = URLConnection.guessContentTypeFromName(shareFile.getName());
            share.setType(format);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, shareFileUri);
            ctx.startActivity(Intent.createChooser(share, "Share"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the file in a viewer chosen by its MIME type, with temporary read access to the
     * content URI.
     */
    public static void openFile(Context ctx, File viewFile) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            Uri shareFileUri = FileProvider.getUriForFile(ctx,
                    ctx.getApplicationContext().getPackageName() + ".provider",viewFile);
            String fileEx = getFileExtension(viewFile.getPath());
            // getFileExtension returns null for a name without a dot, and then the MIME type is
            // null too.
            String mimeType = myMime.getMimeTypeFromExtension(fileEx);
            intent.setDataAndType(shareFileUri, mimeType);
            // setFlags replaces any flags on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decided by file name alone via URLConnection's table; a name with no known extension gives
     * false.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * Same rule as isVideoFile, checking for an "image" MIME prefix.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.startsWith("image");
    }

    // Get the extension of the file, if any.
    public static String getFileExtension(String filename) {
        // Cuts a query first, then takes the text after the last dot and trims it at "%" or "/".
        // For example, "a/b.JPG?x=1" becomes "a/b.JPG", then "JPG", then "jpg", and "v.mp4%20x"
        // gives "mp4". A name with no dot returns null. A null name throws inside the try and
        // returns "".
        try {
            if (filename.indexOf("?") > -1) {
                filename = filename.substring(0, filename.indexOf("?"));
            }
            if (filename.lastIndexOf(".") == -1) {
                return null;
            } else {
                String ext = filename.substring(filename.lastIndexOf(".") + 1);
                if (ext.indexOf("%") > -1) {
                    ext = ext.substring(0, ext.indexOf("%"));
                }
                if (ext.indexOf("/") > -1) {
                    ext = ext.substring(0, ext.indexOf("/"));
                }
                return ext.toLowerCase();

            }
        } catch (Exception e) {
            return "";
        }
    }

    // Save the files on device
    public static void saveStatus(final Context context, File file, int destFolder, DownloadCallback callback) {
        String destinationPath;
        // destFolder 6 saves into WhatsAppStatus; every other value saves into WhatsRemoved.
        if (destFolder == 6)
            destinationPath = "/WhatsAppStatus/";
        else destinationPath = "/WhatsRemoved/";

        File directory = new File(Environment.getExternalStorageDirectory(), "/The1App" + destinationPath);
        // If mkdirs fails, only a toast and a log entry follow. The copy below is still attempted.
        if (!directory.exists() && !directory.isDirectory()) {
            if (directory.mkdirs())
                Log.i("CreateDir", "App dir created");
            else {
                Log.w("CreateDir", "Unable to create app dir!");
                Toast.makeText(context, "Failed to Save file", Toast.LENGTH_SHORT).show();
            }
        } else
            Log.i("CreateDir", "App dir already exists");
        try {
            // The new name is a timestamp to the second followed by the source path's last 5
            // characters. "photo.jpeg" keeps ".jpeg", while "clip.mp4" keeps "p.mp4". Two saves in
            // the same second with the same suffix share a name. A path shorter than 5 characters
            // throws StringIndexOutOfBoundsException, which this catch does not handle.
            File destFile = new File(directory + File.separator + new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date()) + file.toString().subSequence(file.toString().length() - 5, file.toString().length()));
            copyFile(file, destFile, callback);
            // Asks the media scanner to index the new file so galleries list it. This runs even
            // when copyFile has reported onError.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + destFile)));
        } catch (IOException e) {
            e.printStackTrace();
            // Reached only by an IOException thrown out of copyFile, such as from the closes in
            // its finally block.
            callback.onError();
            Toast.makeText(context, "Failed to Save file!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies in 1 KB chunks and reports onDownloaded only after both streams are closed. A source
     * that cannot be opened, or any failure during the copy, reports onError once.
     */
    private static void copyFile(File sourceFile, File destFile, final DownloadCallback callback) throws IOException {
        InputStream in = null;
        try {
            in = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            callback.onError();
            e.printStackTrace();
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(destFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // Both streams are closed before onDownloaded, so the callback sees the complete file.
            // Closing them again in finally has no effect on these stream types.
            out.close();
            in.close();
            callback.onDownloaded(destFile);
        } catch (Throwable t) {
            callback.onError();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
        }
    }


    public static void startActivityWithExtras(final Context ctx, final Class<?> cls, Bundle extras) {
        try {
            final Intent intent = new Intent(ctx, cls);
            // Copies every entry of the given bundle onto the explicit intent; failures are
            // printed.
            intent.putExtras(extras);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts Instagram's launcher activity only; no media is attached. When there is no launcher
     * intent, only a toast is shown. If the start fails, the user is sent to the store page.
     */
    public static void shareToInstagramStories(Context ctx) {
        final PackageManager packageManager = ctx.getPackageManager();
        Intent storiesIntent = packageManager.getLaunchIntentForPackage("com.instagram.android");
        if (storiesIntent != null) {
            try {
                ctx.startActivity(storiesIntent);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(ctx, "Please install Instagram app!", Toast.LENGTH_LONG).show();
                anfe.printStackTrace();
                openPlayStore(ctx, "com.instagram.android");
            }
        } else {
            Toast.makeText(ctx, "Please install Instagram app to share Stories!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The "_u/" path is handed to the Instagram app only. Without the app, the same profile opens
     * as a web page. That second start is not guarded, so its failure reaches the caller.
     */
    public static void openInstagramProfile(Context ctx, String urlPath) {
        try {
            Intent insta = new Intent(Intent.ACTION_VIEW);
            insta.setData(Uri.parse("http://instagram.com/_u/" + urlPath));
            insta.setPackage("com.instagram.android");
            ctx.startActivity(insta);
        } catch (ActivityNotFoundException anfe) {
            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.instagram.com/" + urlPath)));
        }
    }


    /**
     * Needs a focused view for the window token; with no focus nothing happens.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Puts Url on the clipboard under the label code and toasts the label, not the copied text.
     * Nothing happens when the clipboard service is unavailable.
     */
    public static void copyToClipboard(Context ctx, String Url, String code) {
        ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(code, Url);

        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(ctx, code, Toast.LENGTH_LONG).show();
        }

    }

}
