/*
 * The decoded bitmap is kept in a field so clip can work on it later. The page closes early when
 * there is no path or decoding yields null. A write failure keeps the page open without setting a
 * result.
 */
package com.jn.xqb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jn.xqb.BaseActivity;
import com.jn.xqb.R;
import com.renrenor.www.common.T;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪头像：把extra "path"的图片裁成居中的正方形，存到缓存目录，结果的路径放在extra "path"里返回
 */
public class ClipActivity extends BaseActivity {
    /**
     * Non-null once onCreate gets past its check, so clip can use it directly.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        String path = getIntent().getStringExtra("path");
        bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            T.show(this, "图片无法读取");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.clip_image)).setImageBitmap(bitmap);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    /**
     * Returns null on a read error as well as when BitmapFactory cannot decode the data; the
     * stream is closed either way.
     */
    private static Bitmap decode(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private void clip() {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // The offsets center the square. For example, an 800x600 image gives size 600, an x offset
        // of (800-600)/2 = 100 and a y offset of 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The file name is fixed, so each clip overwrites the previous one.
        File file = new File(getCacheDir(), "clip_head.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is passed, but PNG is lossless, so the value does not change the
                // output.
                square.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // No result is set here, so the page stays open.
            T.show(this, "头像保存失败");
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }
}
