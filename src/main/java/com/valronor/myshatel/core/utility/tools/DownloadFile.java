package com.Valronor.myshatel.core.utility.tools;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file at a URL (the app package path the server gives) in the background into the
 * update folder on external storage, MyValronorUpdateFolder, under the file name of the URL.
 * execute(url) starts it; the result is the saved file's path, or null when the download failed.
 */
public class DownloadFile extends AsyncTask<String, Void, String> {

    private static final String UPDATE_FOLDER = "MyValronorUpdateFolder";
    // Used when the URL path has no file name.
    private static final String DEFAULT_FILE_NAME = "MyValronor.apk";

    @Override
    protected String doInBackground(String... params) {
        String path = params[0];
        HttpURLConnection connection = null;
        File partFile = null;
        try {
            connection = (HttpURLConnection) new URL(path).openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);

            File folder = new File(Environment.getExternalStorageDirectory(), UPDATE_FOLDER);
            if (!folder.isDirectory() && !folder.mkdirs())
                throw new IOException("cannot create " + folder);
            String fileName = Uri.parse(path).getLastPathSegment();
            if (fileName == null || fileName.length() == 0)
                fileName = DEFAULT_FILE_NAME;
            File outputFile = new File(folder, fileName);

            // Written under a temporary name first, so a broken download never looks complete.
            partFile = new File(folder, fileName + ".part");
            InputStream input = connection.getInputStream();
            try {
                OutputStream output = new FileOutputStream(partFile);
                try {
                    byte[] buffer = new byte[8 * 1024];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        if (isCancelled())
                            throw new IOException("download cancelled");
                        output.write(buffer, 0, count);
                    }
                } finally {
                    output.close();
                }
            } finally {
                input.close();
            }
            if (outputFile.exists() && !outputFile.delete())
                throw new IOException("cannot replace " + outputFile);
            if (!partFile.renameTo(outputFile))
                throw new IOException("cannot rename to " + outputFile);
            return outputFile.getPath();
        } catch (Exception e) {
            Log.d("myshatel", "download of " + path + " failed: " + e);
            if (partFile != null)
                partFile.delete();
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
