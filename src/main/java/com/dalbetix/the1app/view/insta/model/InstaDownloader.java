/*
 * Fetches an Instagram post page, pulls the owner, caption and media URLs out of JSON embedded in
 * its HTML, and downloads that media to external storage. fetchPost runs fetchHtml off the main
 * thread, then chooses parsePostPage or parseGraphqlPage by marker text in the page and reports
 * through a PostFetchListener. On a logged-in page it also stores the viewer's username in default
 * shared preferences, but only once. downloadAll passes each MediaItem to downloadFile, which
 * names the file with MediaFiles, writes it through downloadToFile, records it in FileCache and
 * registers it with the media store. WebView cookies for RetrofitClient.BASE_INSTA go with page
 * fetches and with buildHeaders.
 */
package com.dalbetix.the1app.view.insta.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.dalbetix.the1app.instaprofile.data.RetrofitClient;
import com.dalbetix.the1app.view.insta.InstaPost;
import com.dalbetix.the1app.view.insta.model.files.FileCache;
import com.dalbetix.the1app.view.insta.model.files.MediaFiles;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstaDownloader {
    /**
     * Runs the network read in a background task and reads the page text in onPostExecute, on the
     * main thread, so listener calls happen there.
     */
    public static void fetchPost(Context context, String url, PostFetchListener listener) {
        new AsyncTask() {
            @Override
            public String doInBackground(Object[] objArr) {
                try {
                    // An IOException yields an empty string, which lacks "logged-in" and so ends
                    // in onFetchFailed(null).
                    return InstaDownloader.fetchHtml(context, url, listener);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onPostExecute(Object s) {
                super.onPostExecute(s);
                // "not-logged-in" contains "logged-in", so the order of checks matters: a page
                // with neither marker fails, a page with "not-logged-in" goes to parsePostPage,
                // and a page with only "logged-in" goes to parseGraphqlPage.
                if (s.toString().indexOf("logged-in") == -1 || s == null) {
                    listener.onFetchFailed(null);
                } else if (s.toString().indexOf("not-logged-in") != -1) {
                    InstaDownloader.parsePostPage((String) s, listener, url);
                } else {
                    String body = (String) s;
                    InstaDownloader.parseGraphqlPage(body, listener, url);
                    // The viewer name is read from the page only while no "insta_user_name" is
                    // stored, so the first logged-in fetch sets it and later fetches leave it
                    // alone.
                    if (PreferenceManager.getDefaultSharedPreferences(context).getString("insta_user_name", null) == null) {
                        InstaDownloader.saveViewerName(context, body);
                    }
                }
            }
        }.execute();
    }

    public static String fetchHtml(Context context, String url, PostFetchListener listener) throws IOException {
        // A link to Instagram itself is fetched from the Instagram the app is pointed at.
        String link = url.replaceFirst("^https://(www\\.)?instagram\\.com/", Matcher.quoteReplacement(RetrofitClient.BASE_INSTA));
        // Both timeouts are 5000 ms, so a slow server surfaces as an IOException, which fetchPost
        // turns into a failed fetch.
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        String cookie = getCookies(RetrofitClient.BASE_INSTA);
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
        BufferedInputStream is = null;
        // For codes 400 and up, the error body is read instead, so the caller still gets page text
        // and decides by its markers.
        if (conn.getResponseCode() < 400) {
            is = new BufferedInputStream(conn.getInputStream());
        } else {
            is = new BufferedInputStream(conn.getErrorStream());
        }
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        try {
            // Lines are joined with no separators, so the markers searched later are found in one
            // long string.
            while (true) {
                String line = br.readLine();
                if (line == null) {
                    return sb.toString();
                }
                sb.append(line);
            }
        } finally {
            is.close();
            conn.disconnect();
        }
    }

    public static void saveViewerName(Context context, String data) {
        // Uses the same slicing as parsePostPage but reads config.viewer.username; if a marker is
        // missing or the JSON doesn't match, nothing is saved and the JSON error is only printed.
        int index = data.indexOf("window._sharedData =");
        if (index != -1) {
            String subbedData = data.substring(index);
            index = subbedData.indexOf("<script type=\"text/javascript\"");
            if (index != -1) {
                // Skipping 20 characters drops the "window._sharedData =" marker itself, which is
                // exactly 20 characters long.
                String img = subbedData.substring(0, index).substring(20);
                try {
                    PreferenceManager.getDefaultSharedPreferences(context).edit()
                            .putString("insta_user_name",
                                    new JSONObject(img.substring(0, img.length() - 10))
                                    .getJSONObject("config")
                                    .getJSONObject("viewer")
                                    .getString("username")
                            ).apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the cookie header string that the WebView CookieManager holds for the given URL, or
     * null when it holds none.
     */
    public static String getCookies(String url) {
        CookieManager cm = CookieManager.getInstance();
        if (cm != null) {
            String cookies = cm.getCookie(url);
            if (cookies != null) {
                return cookies;
            }
        }
        return null;
    }

    /**
     * Handles the not-logged-in page layout, where the post sits under
     * entry_data.PostPage[0].graphql. Every failure path calls onFetchFailed with a post marked as
     * not saved.
     */
    public static void parsePostPage(String data, PostFetchListener listener, String linkUrl) {
        String caption;
        InstaPost instagramPost = new InstaPost();
        instagramPost.setSaved(false);
        int index = data.indexOf("window._sharedData =");
        if (index == -1) {
            listener.onFetchFailed(instagramPost);
            return;
        }
        String subbedData = data.substring(index);
        index = subbedData.indexOf("<script type=\"text/javascript\"");
        if (index == -1) {
            listener.onFetchFailed(instagramPost);
            return;
        }
        // Cuts from just after the 20-character marker up to the next script tag, then drops the
        // last ten characters of that span so only the JSON object is left.
        String img = subbedData.substring(0, index).substring(20);
        try {
            JSONObject body = new JSONObject(img.substring(0, img.length() - 10)).getJSONObject("entry_data").getJSONArray("PostPage").getJSONObject(0).getJSONObject("graphql");
            JSONObject shortCodeObj = body.getJSONObject("shortcode_media");
            JSONObject owner = shortCodeObj.getJSONObject("owner");
            // The owner's profile_pic_url goes into setVideoUrl, the username into setPostId, the
            // link into setTitle and the caption into setThumbnailUrl; readers of InstaPost must
            // use the same mapping.
            instagramPost.setVideoUrl(owner.getString("profile_pic_url"));
            instagramPost.setPostId(owner.getString("username"));
            instagramPost.setTitle(linkUrl);
            JSONArray captionEdges = shortCodeObj.getJSONObject("edge_media_to_caption").getJSONArray("edges");
            // A post with no caption edges gets an empty caption rather than a failure.
            if (captionEdges.length() > 0) {
                caption = captionEdges.getJSONObject(0).getJSONObject("node").getString("text");
            } else {
                caption = "";
            }
            instagramPost.setThumbnailUrl(caption);
            ArrayList<MediaItem> mediaList = new ArrayList<>();
            // A carousel becomes one MediaItem per child, each taking video_url or display_url by
            // its own is_video flag. setVideo is only called for a single-media post.
            if (shortCodeObj.has("edge_sidecar_to_children")) {
                // parse multiple media
                JSONArray edgeSidecarToChildren = shortCodeObj.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                int i = 0;
                while (i < edgeSidecarToChildren.length()) {
                    JSONObject node = edgeSidecarToChildren.getJSONObject(i).getJSONObject("node");
                    boolean isVideo = node.getBoolean("is_video");
                    String url = isVideo ? node.getString("video_url") : node.getString("display_url");
                    mediaList.add(new MediaItem(isVideo, url, ""));
                    i++;
                }
            } else {
                // parse single media
                boolean isVideo = shortCodeObj.getBoolean("is_video");
                String url = isVideo ? shortCodeObj.getString("video_url") : shortCodeObj.getString("display_url");
                mediaList.add(new MediaItem(isVideo, url, ""));
                instagramPost.setVideo(isVideo);
            }
            instagramPost.setMediaList(mediaList);
            listener.onPostFetched(instagramPost);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFetchFailed(instagramPost);
        }
    }

    /**
     * Handles the logged-in page layout, where the JSON has graphql at its top level. Unlike
     * parsePostPage, it marks the post as saved and also stores the owner's full_name via
     * setImageUrl.
     */
    public static void parseGraphqlPage(String data, PostFetchListener listener, String linkUrl) {
        String caption;
        InstaPost instagramPost = new InstaPost();
        instagramPost.setSaved(true);
        int index = data.indexOf("graphql");
        if (index == -1) {
            listener.onFetchFailed(instagramPost);
            return;
        }
        // Stepping back 9 characters and then dropping 7 leaves the 2 characters just before
        // "graphql". For JSONObject to parse, these must open the object and the key's quote.
        String subbedData = data.substring(index - 9);
        index = subbedData.indexOf("<script type=\"text/javascript\"");
        if (index == -1) {
            listener.onFetchFailed(instagramPost);
            return;
        }
        // As in parsePostPage, the last ten characters before the script tag are dropped when the
        // JSON is parsed below.
        String img = subbedData.substring(0, index).substring(7);
        try {
            JSONObject shortCodeObj = new JSONObject(img.substring(0, img.length() - 10)).getJSONObject("graphql").getJSONObject("shortcode_media");
            JSONObject owner = shortCodeObj.getJSONObject("owner");
            instagramPost.setVideoUrl(owner.getString("profile_pic_url"));
            instagramPost.setPostId(owner.getString("username"));
            instagramPost.setImageUrl(owner.getString("full_name"));
            instagramPost.setTitle(linkUrl);
            JSONArray captionEdges = shortCodeObj.getJSONObject("edge_media_to_caption").getJSONArray("edges");
            if (captionEdges.length() > 0) {
                caption = captionEdges.getJSONObject(0).getJSONObject("node").getString("text");
            } else {
                caption = "";
            }
            instagramPost.setThumbnailUrl(caption);
            ArrayList<MediaItem> mediaList = new ArrayList<>();
            if (shortCodeObj.has("edge_sidecar_to_children")) {
                // parse multiple media
                JSONArray edgeSidecarToChildren = shortCodeObj.getJSONObject("edge_sidecar_to_children").getJSONArray("edges");
                int i = 0;
                while (i < edgeSidecarToChildren.length()) {
                    JSONObject node = edgeSidecarToChildren.getJSONObject(i).getJSONObject("node");
                    boolean isVideo = node.getBoolean("is_video");
                    String url = isVideo ? node.getString("video_url") : node.getString("display_url");
                    mediaList.add(new MediaItem(isVideo, url, ""));
                    i++;
                }
            } else {
                // parse single media
                boolean isVideo = shortCodeObj.getBoolean("is_video");
                String url = isVideo ? shortCodeObj.getString("video_url") : shortCodeObj.getString("display_url");
                mediaList.add(new MediaItem(isVideo, url, ""));
                instagramPost.setVideo(isVideo);
            }
            instagramPost.setMediaList(mediaList);
            listener.onPostFetched(instagramPost);
        } catch (JSONException e) {
            e.printStackTrace();
            listener.onFetchFailed(instagramPost);
        }
    }

    /**
     * Starts one independent download task per item, so the callback fires once per item, with
     * onDownloaded or onError, and not once for the whole list.
     */
    public static void downloadAll(Context context, List<MediaItem> list, final DownloadCallback callback) {
        for (int i = 0; i < list.size(); i++) {
            int type;
            String downloadUrl = list.get(i).getUrl();
            // Type 1 marks a video and 0 an image. downloadFile uses it to pick the naming rule,
            // and downloadToFile uses it to pick how the file is registered.
            if (list.get(i).isVideo()) {
                type = 1;
            } else {
                type = 0;
            }
            downloadFile(context, downloadUrl, type, new DownloadCallback() {
                @Override
                public void onDownloaded(File file) {
                    callback.onDownloaded(file);
                }

                @Override
                public void onError() {
                    callback.onError();
                }
            });
        }
    }

    /**
     * Asks the media scanner to index the file through a broadcast; downloadToFile uses this for
     * videos.
     */
    private static void scanMediaFile(Context context, File photo, String title) {
        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(photo)));
    }

    /**
     * Shows a toast, downloads on a background thread, then reports on the main thread. A null
     * file from the background step means failure and becomes onError.
     */
    public static void downloadFile(final Context context, final String url, final int type, final DownloadCallback callback) {
        new AsyncTask<Void, Void, File>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                Toast.makeText(context, "Please wait..", Toast.LENGTH_SHORT).show();
            }

            @Override
            public File doInBackground(Void[] v) {
                String fileName;
                if (type == 1) {
                    fileName = MediaFiles.getVideoFileName(url);
                } else {
                    fileName = MediaFiles.getImageFileName(url);
                }
                // Every download lands in The1App/InstaPost under external storage, so two URLs
                // with the same derived file name write to the same file.
                File photo = new File(Environment.getExternalStorageDirectory(), "/The1App/InstaPost/");
                photo.mkdirs();
                photo = new File(photo, fileName);
                try {
                    // Any IOException, including the EOFException from a short read, makes the
                    // task return null and the callback get onError.
                    downloadToFile(context, url, photo, fileName, type);
                    return photo;
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(File file) {
                super.onPostExecute(file);
                if (file != null) {
                    callback.onDownloaded(file);
                } else {
                    callback.onError();
                }
            }
        }.execute(new Void[0]);
    }

    /**
     * Streams the URL body into targetFile, then adds it to FileCache and registers it as an image
     * or video.
     */
    public static void downloadToFile(Context context, String urlPath, File targetFile, String fileName, int type) throws IOException {
        URL url = new URL(urlPath);
        URLConnection connection = url.openConnection();
        // Asking for identity encoding keeps the reported content length equal to the number of
        // bytes written to disk.
        connection.setRequestProperty("Accept-Encoding", "identity");
        int length = connection.getContentLength();
        // The bytes come from the same answer as the length.
        DataInputStream stream = new DataInputStream(connection.getInputStream());
        byte[] buffer = new byte[8192];
        // An answer without a length (-1, e.g. chunked) is read to its end.
        long remaining = length >= 0 ? length : Long.MAX_VALUE;
        DataOutputStream fos = null;
        try {
            fos = new DataOutputStream(new FileOutputStream(targetFile));
            while (remaining > 0) {
                // Each read is capped by the bytes still expected. A length of 20000 reads 8192,
                // 8192 and then at most 3616.
                int read = stream.read(buffer, 0, (int) Math.min(buffer.length, remaining));
                if (read == -1) {
                    if (length < 0) {
                        break;
                    }
                    // When a length was given, the stream ending early is an error, so a truncated
                    // download is not reported as a success.
                    throw new EOFException();
                }
                fos.write(buffer, 0, read);
                remaining -= read;
            }
            fos.flush();
        } finally {
            if (fos != null) {
                fos.close();
            }
            stream.close();
        }
        // Runs only after the streams are closed without an exception, so the cache only gets
        // files that finished writing.
        FileCache.getInstance().put(urlPath, targetFile);
        if (type == 0) {
            insertMediaStore(context, targetFile, fileName);
        } else {
            scanMediaFile(context, targetFile, fileName);
        }
        Log.e("test", "download success");
    }

    /**
     * Adds an image row to the media store by file path, so galleries can list the file without a
     * scan.
     */
    private static void insertMediaStore(Context context, File fileName, String title) {
        ContentValues image = new ContentValues();
        image.put("title", title);
        image.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        // The bucket id is the hash of the lower-cased full path, and the bucket name is the
        // lower-cased file name.
        image.put("bucket_id", Integer.valueOf(fileName.toString().toLowerCase(Locale.US).hashCode()));
        image.put("bucket_display_name", fileName.getName().toLowerCase(Locale.US));
        image.put("_data", fileName.getAbsolutePath());
        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // False when there is no active network as well as when one exists but is not connected.
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Builds request headers for Instagram calls, adding a "cookie" header only when the WebView
     * holds cookies for BASE_INSTA. An exception while reading cookies is printed and the headers
     * are still returned without it.
     */
    public static HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("accept-Language", "en-GB,en-US;q=0.8,en;q=0.6");
        headers.put("accept", "*/*");
        headers.put("Referer", RetrofitClient.BASE_INSTA);
        headers.put("authority", "i.instagram.com/");

        try {
            if (getCookies(RetrofitClient.BASE_INSTA) != null) {
                headers.put("cookie", getCookies(RetrofitClient.BASE_INSTA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }
}
