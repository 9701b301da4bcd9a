// Stand-in for the customer-service chat SDK (com.zaltetro): chat images are kept as files in the app's cache
// folder "kfimages"; getFile gives the file for an image name.
package com.zaltetro.cache;

import android.content.Context;

import java.io.File;

public class ImageCache {
    private static ImageCache instance;
    private final File dir;

    private ImageCache(Context context) {
        dir = new File(context.getCacheDir(), "kfimages");
        dir.mkdirs();
    }

    public static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    public File getFile(String path) {
        return new File(dir, path);
    }
}
