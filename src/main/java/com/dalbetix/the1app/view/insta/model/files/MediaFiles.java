/*
 * Derives file names for downloads from the last path segment of a media URL, by known image or
 * video extensions, and deletes directory trees.
 */
package com.dalbetix.the1app.view.insta.model.files;

import java.io.File;
import java.util.regex.Pattern;

public class MediaFiles {

    /**
     * Checks extensions in array order and keeps the text before the first one found plus that
     * extension, so "a/b/123.jpg?x=1" gives "123.jpg". A null URL gives an empty string.
     */
    public static String getImageFileName(String url) {
        if (url == null) {
            return "";
        }
        String[] split = url.split("/");
        String name = split[split.length - 1];
        for(String extension : imageExtensions){
            if (name.contains(extension)){
                return name.split(Pattern.quote(extension))[0] + extension;
            }
        }
        // Unlike getVideoFileName, an image name with no known extension throws instead of falling
        // back to the raw segment.
        throw new IllegalArgumentException("Do not support image extension");
    }

    public static String getVideoFileName(String url) {
        if (url == null) {
            return "";
        }
        String[] split = url.split("/");
        String name = split[split.length - 1];
        for(String extension : videoExtensions){
            if (name.contains(extension)){
                return name.split(Pattern.quote(extension))[0] + extension;
            }
        }
        // With no known video extension, the whole last segment, including any query text, is used
        // as the name.
        return name;
    }

    /**
     * Deletes children before their directory, because a directory can only be deleted once it is
     * empty. Any exception is printed and stops only the branch where it happened.
     */
    public static void deleteRecursively(File root) {
        try {
            if (root.isDirectory()) {
                File[] listFiles = root.listFiles();
                for (File child : listFiles) {
                    deleteRecursively(child);
                }
            }
            root.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String[] imageExtensions = new String[]{
            ".jpg", ".png", ".jpeg", ".pdf", ".gif"
    };

    private static final String[] videoExtensions = new String[]{
            ".mp4", ".mp3", ".mov", ".avi", ".flv"
    };
}
