/*
 * Re-encodes an image file as JPEG, lowering quality step by step until the encoded bytes fit a
 * size limit, then writes those bytes to the target path.
 */
package com.bravivo.zhanglu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @describe 图片压缩保存
 */
public class ImageFactory {

    /**
     * 按质量压缩图片到不大于 maxSize KB（质量最低到10），以JPEG保存到 outPath
     *
     * @param imgPath     原图路径
     * @param outPath     保存路径，可与原图相同
     * @param maxSize     目标大小，单位KB
     * @param needsDelete 是否删除原图
     */
    public void compressAndGenImage(String imgPath, String outPath, int maxSize, boolean needsDelete) throws IOException {
        Bitmap image = BitmapFactory.decodeFile(imgPath);
        if (image == null) {
            throw new IOException("cannot decode " + imgPath);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        // Quality drops by 10 from 100, so there are at most nine re-encodes; the size is compared
        // in whole KB, so 1500 bytes counts as 1 KB, and if quality 10 is still too large that
        // output is written anyway.
        while (os.size() / 1024 > maxSize && quality > 10) {
            os.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, os);
        }
        image.recycle();
        if (needsDelete) {
            // Deleting before writing also works when outPath equals imgPath, because the encoded
            // bytes are already held in memory and the file is recreated below.
            new File(imgPath).delete();
        }
        FileOutputStream fos = new FileOutputStream(outPath);
        try {
            os.writeTo(fos);
        } finally {
            fos.close();
        }
    }
}
