/*
 * Reads all JPEG and PNG images from external storage, newest first, and groups them by bucket id
 * into PhotoDirectory objects. Each Photo goes into its bucket's directory and also into the
 * combined directory, which is always placed at index 0 of the result. The query runs on the
 * calling thread, and the callback is called before the method returns.
 */
package com.dorrezo.kuaidi.utils;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import com.dorrezo.kuaidi.utils.photocrop.Photo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从 MediaStore 读取手机里的图片，按文件夹分组。第0个相册总是"所有图片"。
 */
public class MediaStoreHelper {

    public interface PhotosResultCallback {
        void onResultCallback(List<PhotoDirectory> dirs);
    }

    public static void getPhotoDirs(FragmentActivity activity, Bundle args, PhotosResultCallback resultCallback) {
        PhotoDirectory all = new PhotoDirectory("所有图片");
        Map<String, PhotoDirectory> dirs = new LinkedHashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // The selection has two placeholders, filled by the two MIME types; sorting by DATE_ADDED
        // DESC also makes each directory's own list newest first.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives a result holding only the empty combined directory.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indices follow the projection order: 0 is the file path, 1 the bucket id
                // and 2 the bucket display name.
                String path = cursor.getString(0);
                String bucketId = cursor.getString(1);
                // The LinkedHashMap keeps buckets in first-seen order, so the bucket with the
                // newest photo comes right after the combined directory.
                PhotoDirectory dir = dirs.get(bucketId);
                if (dir == null) {
                    dir = new PhotoDirectory(cursor.getString(2));
                    dirs.put(bucketId, dir);
                }
                // The same Photo instance is shared by both lists.
                Photo photo = new Photo(path);
                dir.getPhotos().add(photo);
                all.getPhotos().add(photo);
            }
            cursor.close();
        }
        List<PhotoDirectory> result = new ArrayList<>();
        result.add(all);
        result.addAll(dirs.values());
        resultCallback.onResultCallback(result);
    }
}
