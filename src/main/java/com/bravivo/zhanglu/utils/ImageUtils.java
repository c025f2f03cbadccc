/*
 * Image helpers: compressImageToFile compresses the file at a path into a new file through the
 * Compressor library, and showCircleImage loads an image address into an ImageView through Glide,
 * cropped to a circle. The two share no state.
 */
package com.bravivo.zhanglu.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.bravivo.zhanglu.widget.transform.CircleTransform;

import id.zelory.compressor.Compressor;

import java.io.File;

public class ImageUtils {

    public static File compressImageToFile(Context context, String path) {
        // An empty or null path returns null before the library is called, so callers must check
        // the result.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        Compressor compressor = new Compressor.Builder(context)
                .setQuality(100)
                .build();
        return compressor.compressToFile(new File(path));
    }

    public static void showCircleImage(Context context, String avatarPic, ImageView ivAvatar) {
        // Both the disk and the memory cache are off, so each call fetches the image again instead
        // of reusing an earlier copy.
        Glide.with(context)
                .load(avatarPic).bitmapTransform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .signature(new StringSignature(avatarPic)).into(ivAvatar);
    }
}
