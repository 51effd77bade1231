/*
 * Persists objects across launches, one file per key, in a single instance built from the
 * application context. put and get are synchronized on that instance, so a read through it never
 * meets a file that another thread is still writing.
 */
package com.zenraro.htsound.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A persistent object cache: each key is one file of a Java-serialised value in the app's cache
 * folder. Reads that fail answer null.
 */
public class CacheHelper {
    private static CacheHelper instance;
    private final File dir;

    private CacheHelper(Context context) {
        // Using the application context means the instance holds on to no activity, whichever
        // caller created it.
        dir = new File(context.getApplicationContext().getCacheDir(), "CacheHelper");
        dir.mkdirs();
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    /**
     * The same factory as getInstance.
     */
    public static CacheHelper get(Context context) {
        return getInstance(context);
    }

    public synchronized void put(String key, Serializable value) {
        // The key is used directly as the file name, so writing the same key again overwrites the
        // earlier value.
        File file = new File(dir, key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed write removes the partial file, so a later get finds no file and answers
            // null.
            file.delete();
        }
    }

    public synchronized Object get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
