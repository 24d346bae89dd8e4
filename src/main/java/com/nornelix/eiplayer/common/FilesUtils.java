package com.nornelix.eiplayer.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件选择结果处理：把选中文件的 Uri 转成可直接读取的本地路径。
 */
public final class FilesUtils {

    /** Sub-folder of the cache dir that receives copies of picked content. */
    private static final String PICKED_DIR = "picked";

    private FilesUtils() {
    }

    /**
     * Returns a readable file path for a picked Uri, or null when none can be had.
     * A file Uri gives its path. A content Uri gives the real file behind it when the provider
     * names one and the app may read it; otherwise its content is copied into the app's cache
     * folder under the file's display name, and the copy's path is returned.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(scheme)) {
            return null;
        }
        String path = null;
        try {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                path = documentPath(context, uri);
            } else {
                path = queryDataColumn(context, uri, null, null);
            }
        } catch (Exception ignored) {
            // 无法解析直接路径时改为复制
        }
        if (isReadable(path)) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Direct path for the system document providers (external storage, downloads, media).
     */
    private static String documentPath(Context context, Uri uri) {
        String authority = uri.getAuthority();
        String docId = DocumentsContract.getDocumentId(uri);
        if ("com.android.externalstorage.documents".equals(authority)) {
            // "primary:Music/a.mp3"
            String[] split = docId.split(":", 2);
            if (split.length == 2 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            return null;
        }
        if ("com.android.providers.downloads.documents".equals(authority)) {
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return queryDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if ("com.android.providers.media.documents".equals(authority)) {
            // "audio:123"
            String[] split = docId.split(":", 2);
            if (split.length != 2) {
                return null;
            }
            Uri contentUri;
            switch (split[0]) {
                case "image":
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "video":
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;
                case "audio":
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
                default:
                    contentUri = MediaStore.Files.getContentUri("external");
                    break;
            }
            return queryDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?",
                    new String[]{split[1]});
        }
        return null;
    }

    /**
     * The provider's "_data" column (the file's path), or null when it has none.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] args) {
        final String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // 部分提供者不支持 _data 列
        }
        return null;
    }

    private static boolean isReadable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    /**
     * Copies the content into cache/picked/NAME (NAME from the provider, else the Uri's last
     * segment) and returns its path; null when it cannot be read or written.
     */
    private static String copyToCache(Context context, Uri uri) {
        File cacheRoot = context.getExternalCacheDir();
        if (cacheRoot == null) {
            cacheRoot = context.getCacheDir();
        }
        File dir = new File(cacheRoot, PICKED_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, safeName(displayName(context, uri)));
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            //noinspection ResultOfMethodCallIgnored
            target.delete();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    String name = cursor.getString(index);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return TextUtils.isEmpty(last) ? "picked_" + System.currentTimeMillis() : last;
    }

    /**
     * Keeps only the last path part, so a name cannot point outside the folder.
     */
    private static String safeName(String name) {
        String result = name.replace('\\', '/');
        int slash = result.lastIndexOf('/');
        if (slash >= 0) {
            result = result.substring(slash + 1);
        }
        if (result.isEmpty() || ".".equals(result) || "..".equals(result)) {
            result = "picked_" + System.currentTimeMillis();
        }
        return result;
    }
}
