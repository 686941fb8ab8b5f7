/*
 * Stores strings as files in an "ACache" folder under the app cache directory, one file per key,
 * named by the key's hashCode. Each file starts with a line holding the expiry time in
 * milliseconds, or 0 for never, followed by the value. getAsString reads that line back and
 * deletes the file once the time has passed. It returns null for a missing, expired or unreadable
 * entry.
 */
package com.renrenor.www.common;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 文件缓存：每个key一个文件，可带保存秒数，过期后读出为null
 */
public class ACache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Each get() call builds a new instance and creates the folder if it is absent.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        write(key, "0\n" + value);
    }

    /** saveTime 秒后过期 */
    public void put(String key, String value, int saveTime) {
        // 1000L keeps the product a long, because one million seconds times 1000 is outside int
        // range. Saving at 5,000,000 ms with saveTime 60 writes "5060000" on the first line.
        write(key, (System.currentTimeMillis() + saveTime * 1000L) + "\n" + value);
    }

    public String getAsString(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) {
            return null;
        }
        try {
            byte[] data = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int off = 0;
                // read may return fewer bytes than asked, so the loop runs until the buffer is
                // full or the stream ends.
                while (off < data.length) {
                    int n = in.read(data, off, data.length - off);
                    if (n < 0) break;
                    off += n;
                }
            } finally {
                in.close();
            }
            String text = new String(data, UTF8);
            // Only the first newline splits the text, so values that contain newlines come back
            // whole.
            int nl = text.indexOf('\n');
            long expire = Long.parseLong(text.substring(0, nl));
            if (expire != 0 && System.currentTimeMillis() > expire) {
                file.delete();
                return null;
            }
            return text.substring(nl + 1);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return new File(dir, String.valueOf(key.hashCode())).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private void write(String key, String text) {
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, String.valueOf(key.hashCode())));
            try {
                out.write(text.getBytes(UTF8));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // Failures are only logged, so put gives the caller no sign that it failed.
            LogUtils.d("ACache write failed: " + e.getMessage());
        }
    }
}
