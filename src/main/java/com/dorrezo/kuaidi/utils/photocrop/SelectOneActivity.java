/*
 * Lets the user pick one photo or take one, crops it to a square and returns the saved file path.
 * onCreate fills the grid with the photos of the first directory found by MediaStoreHelper. Every
 * startActivityForResult call from this activity passes through the override, which falls back to
 * a local crop when no crop activity exists. onActivityResult sends a camera shot on to a crop
 * request, and hands a crop result to cropAndReturn. The files are passed around through the
 * static fileCameraBack and fileCutPic of ShowPictureOneAdapter; this class reads both and writes
 * fileCutPic.
 */
package com.dorrezo.kuaidi.utils.photocrop;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.mainpage.MorePictureActivity;
import com.dorrezo.kuaidi.utils.Constant;
import com.dorrezo.kuaidi.utils.MediaStoreHelper;
import com.dorrezo.kuaidi.utils.PhotoDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 选择一张图片（或拍照）并裁剪成正方形头像，图片路径以 picPath 返回给个人信息页
 */
public class SelectOneActivity extends FragmentActivity {
    /**
     * Request code whose result is a camera shot.
     */
    private static final int CAMERA = 100;
    /**
     * Request code for the crop step, also used by the local crop fallback.
     */
    private static final int PICTURE = 11;
    private ShowPictureOneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView, so the inflated layout uses it.
        SharedPreferences mySharedPreferences = getSharedPreferences("login", Activity.MODE_PRIVATE);
        if (mySharedPreferences.getString("isday", "0").equals("0")) {
            setTheme(R.style.DeliveryActivity1);
        } else {
            setTheme(R.style.DeliveryActivity2);
        }
        setContentView(R.layout.selectone);
        findViewById(R.id.tvSelectoneback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvComplete = (TextView) findViewById(R.id.tvSelectonecomplete);
        GridView gvSelectone = (GridView) findViewById(R.id.gvSelectone);
        adapter = new ShowPictureOneAdapter(this, tvComplete, true);
        gvSelectone.setAdapter(adapter);
        MediaStoreHelper.getPhotoDirs(this, new Bundle(), new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> dirs) {
                //第一格是拍照
                adapter.setList(dirs.get(0).getPhotos(), "isShowCamera", 1, false);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 没有可用的系统裁剪时自己裁剪
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // resolveActivity returns null when no installed activity handles the intent; in that case
        // nothing is started.
        if (intent.resolveActivity(getPackageManager()) != null) {
            super.startActivityForResult(intent, requestCode);
        } else if (requestCode == PICTURE) {
            // Without a crop activity, the square crop is done here from fileCutPic straight away.
            cropAndReturn(ShowPictureOneAdapter.fileCutPic, null);
        } else {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and the activity stays open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == CAMERA) {
            //拍的照片加入相册，再裁剪
            File file = ShowPictureOneAdapter.fileCameraBack;
            // Asks the media scanner to index the new photo so it appears among the device's
            // images.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // Points the crop step, and the local crop fallback, at the new shot.
            ShowPictureOneAdapter.fileCutPic = file;
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(Uri.fromFile(file), "image/*");
            intent.putExtra("crop", "true");
            // These extras ask for a 1:1 crop of 200×200. With return-data set, the bitmap comes
            // back in the "data" extra.
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 200);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("return-data", true);
            // This goes through the override above, so the local crop runs at once if no crop
            // activity is installed.
            startActivityForResult(intent, PICTURE);
        } else if (requestCode == PICTURE) {
            // Without a returned bitmap, cropAndReturn decodes the source file itself.
            cropAndReturn(ShowPictureOneAdapter.fileCutPic, data == null ? null : (Bitmap) data.getParcelableExtra("data"));
        }
    }

    /**
     * 保存裁剪好的图片（没有时取原图中间的正方形，缩成200x200）并返回路径
     */
    private void cropAndReturn(File source, Bitmap cropped) {
        if (cropped == null) {
            String path = source.getPath();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            // The first pass reads only the image size, without allocating pixels.
            BitmapFactory.decodeFile(path, opts);
            // The sample size keeps the short side near 400 or more: a short side of 1200 gives 3,
            // and anything under 800 gives 1.
            opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / 400);
            opts.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The bitmap is turned by the degree read for this path, so the square is cut from the
            // upright image.
            bitmap = MorePictureActivity.rotaingImageView(MorePictureActivity.readPictureDegree(path), bitmap);
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The square is centred: a 300×400 image gives size 300, cut from x 0 and y 50.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            cropped = Bitmap.createScaledBitmap(square, 200, 200, true);
        }
        // The same file name is written every time, replacing the previous avatar.
        File out = new File(Constant.PATH, "avatar.png");
        // Creates the target directory if it does not exist yet.
        out.getParentFile().mkdirs();
        try {
            FileOutputStream fos = new FileOutputStream(out);
            // PNG is lossless, so the quality argument has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent in = new Intent();
        in.putExtra("picPath", out.getPath());
        // The caller receives this result code with the path under "picPath".
        setResult(Constant.PersonalinfoActivityresultcode, in);
        finish();
    }
}
