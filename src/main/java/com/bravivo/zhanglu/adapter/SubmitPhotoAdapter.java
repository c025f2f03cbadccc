/*
 * Shows the local photo files chosen for a report, each row with a delete button whose clicks go
 * to the adapter's item-child click listener.
 */
package com.bravivo.zhanglu.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.io.File;
import java.util.List;

/**
 * 上报事件的照片列表，点“删除”由界面的onItemChildClick移除该照片
 */
public class SubmitPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubmitPhotoAdapter(List<String> data) {
        super(R.layout.item_submit_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imgPhoto = helper.getView(R.id.img_photo);
        // Items are local file paths, not URLs, so they are wrapped in a File. mContext is the
        // context held by BaseQuickAdapter.
        Glide.with(mContext).load(new File(item)).centerCrop().into(imgPhoto);
        // Registers tv_delete for the item-child click callback. Removing the photo is left to
        // that listener.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
