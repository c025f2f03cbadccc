/*
 * Opens the PhotoPicker gallery with the earlier picks preselected, preview and GIFs enabled, and
 * PhotoPicker.REQUEST_CODE as the request code, so the result comes back to the caller's
 * onActivityResult. The two activity variants allow up to five photos, with or without a camera
 * tile. The fragment variant allows one photo and delivers its result to the fragment.
 */
package com.bravivo.zhanglu.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class PhotoSelectUtil {
    /**
     * 图片选择，没有拍照功能
     */
    public static void startSelectNoCamera(Activity context, ArrayList<String> originalPhotos) {
        // This is the same as startSelect except that the camera tile is hidden.
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(false)
                .setShowGif(true)
                .setSelected(originalPhotos)
                .setPreviewEnabled(true)
                .start(context,
                        PhotoPicker.REQUEST_CODE);
    }

    /**
     * 图片选择
     */
    public static void startSelect(Activity context, ArrayList<String> originalPhotos) {
        PhotoPicker.builder()
                .setPhotoCount(5)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(originalPhotos)
                .setPreviewEnabled(true)
                .start(context, PhotoPicker.REQUEST_CODE);
    }

    /**
     * 图片选择,在fragment中调用
     */
    public static void startSelectInFragment(Context context, Fragment fragment, ArrayList<String> originalPhotos) {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setSelected(originalPhotos)
                .setPreviewEnabled(true)
                .start(context,
                        fragment,
                        PhotoPicker.REQUEST_CODE);
    }
}
