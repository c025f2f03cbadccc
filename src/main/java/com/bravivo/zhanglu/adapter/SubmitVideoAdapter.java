/*
 * Lists chosen video files for a report, showing only each file's name and routing its delete
 * button to the item-child click listener.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;

import java.io.File;
import java.util.List;

/**
 * 上报事件的视频列表：点行播放，点“删除”移除（都由界面处理）
 */
public class SubmitVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SubmitVideoAdapter(List<String> data) {
        super(R.layout.item_submit_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Shows only the last path segment, so /sdcard/a/b.mp4 appears as b.mp4.
        helper.setText(R.id.tv_video_name, new File(item).getName());
        helper.addOnClickListener(R.id.tv_delete);
    }
}
