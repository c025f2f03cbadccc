/*
 * Shows contacts found by a search. Each row has an avatar loaded by Glide from the contact's
 * photo URL and a display name, which falls back to the mobile number when the user name is empty.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.SearchContactsForAPP;

import java.util.List;

/**
 * 搜索到的好友列表 适配器
 */

public class SearchContactsListAdapter extends BaseQuickAdapter<SearchContactsForAPP, BaseViewHolder> {

    public SearchContactsListAdapter(List<SearchContactsForAPP> data) {
        super(R.layout.item_contacts_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchContactsForAPP contactsInfo) {

        ImageView imgAvatar  = holder.getView(R.id.img_avatar);
        // Glide loads the photo asynchronously into this row's image view.
        Glide.with(mContext).load(contactsInfo.getPhotoUrl()).into(imgAvatar);

        // Null or empty user names both fall back to the mobile number.
        if(TextUtils.isEmpty(contactsInfo.getUserName())){
            holder.setText(R.id.tv_nickname,contactsInfo.getMobileNo());
        }else{
            holder.setText(R.id.tv_nickname,contactsInfo.getUserName());
        }
    }
}
