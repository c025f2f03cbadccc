/*
 * Lists IM contacts with a circular avatar and a display name, using defaults when the photo URL
 * or the nickname is empty.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;
import com.bravivo.zhanglu.utils.ImageUtils;

import java.util.List;

public class ContactsListAdapter extends BaseQuickAdapter<IMContactsInfo, BaseViewHolder>{

    public ContactsListAdapter(List<IMContactsInfo> data) {
        super (R.layout.item_contacts_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, IMContactsInfo contactsInfo) {
        ImageView imgAvatar=holder.getView (R.id.mImgAvatar);
        // An empty or null photo URL uses the built-in friend icon. Otherwise ImageUtils loads the
        // URL into the view as a circle.
        if(TextUtils.isEmpty (contactsInfo.getPhotoUrl ())){
            imgAvatar.setImageResource (R.drawable.ic_my_friend);
        }else{
            ImageUtils.showCircleImage (mContext,contactsInfo.getPhotoUrl (),imgAvatar);
        }
        // The mobile number stands in when no nickname is set.
        if(TextUtils.isEmpty (contactsInfo.getNickName ())){
            holder.setText (R.id.tv_nickname,contactsInfo.getContactMobileNo ());
        }else{
            holder.setText (R.id.tv_nickname,contactsInfo.getNickName ());
        }

    }

}
