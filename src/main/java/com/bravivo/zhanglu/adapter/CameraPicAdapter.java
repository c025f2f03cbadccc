/*
 * Binds a list of image URLs to R.layout.item_camera_pic rows, loading each into iv_camera_pic
 * with Glide, center-cropped.
 */
package com.bravivo.zhanglu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.util.List;

/**
 * 摄像枪最近抓拍图片列表，每行一张图片（图片地址）
 */
public class CameraPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CameraPicAdapter(List<String> data) {
        super(R.layout.item_camera_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String picUrl) {
        ImageView ivPic = baseViewHolder.getView(R.id.iv_camera_pic);
        // Glide is bound to the image view's context, so loads follow that screen's lifecycle.
        Glide.with(ivPic.getContext()).load(picUrl).centerCrop().into(ivPic);
    }
}
