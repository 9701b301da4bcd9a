/*
 * Previews a wallpaper passed in the intent and, when the use button is tapped, records the choice
 * in the "login" preferences. A bundled picture arrives as a resource id and only clears the
 * stored path. A downloaded picture is first copied by copyFile to a fixed name under
 * Constant.COPYPATH, and its path is stored only after that. If the copy fails, the preferences
 * stay unchanged.
 */
package com.dorrezo.kuaidi.mainpage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorrezo.kuaidi.R;
import com.dorrezo.kuaidi.base.BaseActivity;
import com.dorrezo.kuaidi.utils.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 壁纸预览，点"设为壁纸"后作为各页面背景。
 * extras: picPath（isLocal 为"1"时是自带图片的资源id，为"0"时是图片文件路径）、isLocal、id
 */
public class WallpagerpreviewActivity extends BaseActivity {
    private String isLocal;
    private String id;
    /**
     * Set only for downloaded pictures. Bundled ones never reach the copy branch.
     */
    private String picPath;

    @Override
    public int setLayoutId() {
        return R.layout.wallpagerpreview;
    }

    @Override
    protected void doMainJob() {
        super.doMainJob();
        Intent intent = getIntent();
        isLocal = intent.getStringExtra("isLocal");
        id = intent.getStringExtra("id");
        ImageView ivWallpagerpreview = (ImageView) findViewById(R.id.ivWallpagerpreview);
        // The intent must carry isLocal, and the type of the picPath extra depends on it: an int
        // for "1", a String for any other value.
        if (isLocal.equals("1")) {
            // R.drawable.beijing_1 is shown when the int extra is missing.
            Glide.with(this).load(intent.getIntExtra("picPath", R.drawable.beijing_1)).centerCrop().into(ivWallpagerpreview);
        } else {
            picPath = intent.getStringExtra("picPath");
            Glide.with(this).load(new File(picPath)).centerCrop().into(ivWallpagerpreview);
        }
        findViewById(R.id.tvWallpagerpreviewback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tvWallpagerpreviewuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useWallpager();
            }
        });
    }

    /**
     * 使用壁纸。自带壁纸就是默认背景，usewallpager 置空；下载的壁纸复制到 COPYPATH，清除缓存后仍可使用。
     * isLocalpic: "2" 自带壁纸正在使用, "1" 自带壁纸未使用
     */
    public void useWallpager() {
        SharedPreferences.Editor editor = getSharedPreferences("login", MODE_PRIVATE).edit();
        if (isLocal.equals("1")) {
            editor.putString("usewallpager", "");
            editor.putString("USEPATH", "");
            editor.putString("isLocalpic", "2");
        } else {
            // For example, id "7" gives COPYPATH + "wallpager7.jpg". The same id always maps to
            // the same file, so choosing it again overwrites that file.
            String usePath = Constant.COPYPATH + "wallpager" + id + ".jpg";
            // A preview that was opened from the copied file itself needs no copy. Otherwise a
            // failed copy stops here before any preference is written.
            if (!picPath.equals(usePath) && !copyFile(picPath, usePath)) {
                Toast.makeText(this, "设置失败", Toast.LENGTH_SHORT).show();
                return;
            }
            editor.putString("usewallpager", "1");
            editor.putString("USEPATH", usePath);
            editor.putString("isLocalpic", "1");
        }
        editor.putString("usewallpagerid", id);
        // commit writes synchronously, so the choice is saved before finish.
        editor.commit();
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private boolean copyFile(String from, String to) {
        File target = new File(to);
        // Parent folders are created first. The result of mkdirs is not checked; a missing folder
        // shows up as an IOException from FileOutputStream.
        target.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(from);
            // The nested finally blocks close the output before the input, each one even when the
            // copy throws. Any IOException, including one from close, returns false.
            try {
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
