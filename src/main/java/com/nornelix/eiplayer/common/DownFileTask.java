/*
 * Downloads one HTTP resource to a local file on a background thread through AsyncTask. The body
 * is written in 1 KB chunks while an exclusive lock is held on the output file. Cleanup of the
 * lock, the streams and the connection happens in a single finally block. A caller can compare the
 * result with the URL it passed in to tell success from failure.
 */
package com.nornelix.eiplayer.common;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Takes a URL and a local path, and returns the local path on completion or the URL when the
 * server answers other than 200 or an exception occurred.
 */
public class DownFileTask extends AsyncTask<String, Void, String> {

    @Override
    protected String doInBackground(String... strings) {
        // Expects at least two arguments, the URL first and the path second; with fewer, this line
        // throws ArrayIndexOutOfBoundsException outside the try block and the task fails.
        String url = strings[0];
        String localPath = strings[1];
        HttpURLConnection c = null;
        InputStream is = null;
        FileOutputStream os = null;
        FileLock fileLock = null;
        try {
            URL u = new URL(url);
            c = (HttpURLConnection) u.openConnection();
            c.setRequestMethod("GET");
            c.connect();
            int responseCode = c.getResponseCode();
            // Any status other than exactly 200, such as 201 or 204, skips writing and falls
            // through to return the URL.
            if (responseCode == 200) {
                // Opening the stream creates or truncates the file before any byte is read, so an
                // error mid-transfer leaves whatever was written so far.
                os = new FileOutputStream(localPath);
                FileChannel channel = os.getChannel();
                // A blocking exclusive lock on the whole file, held until the finally block
                // releases it before the stream is closed.
                fileLock = channel.lock();
                is = c.getInputStream();
                int n;
                byte [] buffer = new byte[1024];
                // read returns -1 at end of stream, and a read can fill fewer than 1024 bytes, so
                // only the first n bytes are written.
                while ((n=is.read(buffer))!=-1) {
                    os.write(buffer, 0,n);
                }
                // Returning here still runs the finally block first, so the lock, the streams and
                // the connection are all released.
                return localPath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Each cleanup step swallows its own IOException so that the later steps still run.
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ioException) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ioException) {
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ioException) {
                }
            }
            if (c != null) c.disconnect();
        }
        // Reached after a non-200 status or a caught exception.
        return url;
    }

    @Override
    protected void onPostExecute(String s) {
        // Only calls the base implementation, which does nothing with the result.
        super.onPostExecute(s);
    }
}
