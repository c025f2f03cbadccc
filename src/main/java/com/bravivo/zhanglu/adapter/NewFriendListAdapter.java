/*
 * Lists incoming contact requests, with avatar, name, mobile number, message and a confirm button.
 * Clicks on the button are registered with addOnClickListener, so they go to the adapter's
 * child-click listener rather than being handled in this class.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.ContactsRequestInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

/**
 * 新朋友列表 适配器
 */

public class NewFriendListAdapter extends BaseQuickAdapter<ContactsRequestInfo, BaseViewHolder> {

    public NewFriendListAdapter(List<ContactsRequestInfo> data) {
        super(R.layout.item_new_friend_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ContactsRequestInfo contactsRequestInfo) {
        // A null or empty photo URL shows the bundled default drawable. Otherwise
        // ImageUtils.showCircleImage loads the URL into the image view.
        if (TextUtils.isEmpty(contactsRequestInfo.getContactPhotoUrl())) {
            holder.setImageResource(R.id.img_avatar,R.drawable.ic_my_friend);
        } else {
            ImageView imgAvatar = holder.getView(R.id.img_avatar);
            ImageUtils.showCircleImage(mContext, contactsRequestInfo.getContactPhotoUrl(), imgAvatar);
        }

        holder.setText(R.id.tv_nickname,contactsRequestInfo.getContactUserName());
        holder.setText(R.id.tv_phone,contactsRequestInfo.getContactMobileNo());
        holder.setText(R.id.tv_desc,contactsRequestInfo.getContent());

        // Registers tv_confirm as a clickable child, so the adapter's child-click listener
        // receives taps on it along with the row position.
        holder.addOnClickListener(R.id.tv_confirm);
    }
}
