/*
 * Lists contacts to invite into a group. Each row shows an avatar loaded by Glide, a display name
 * and a checkbox. Checked contacts are kept by mobile number in contactIdList, which lives in the
 * adapter and so outlasts row recycling; binding reads it to restore each box. Every toggle adds
 * or removes the number and then reports the new size, together with the list itself, to the
 * optional CheckCountChangeListener.
 */
package com.bravivo.zhanglu.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.ecsdk.entity.IMContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteGroupContactAdapter extends BaseQuickAdapter<IMContactsInfo, BaseViewHolder> {

    /**
     * Holds the mobile numbers of the checked contacts. The same instance is handed to the
     * listener, so the receiver sees later changes through it.
     */
    private List<String> contactIdList = new ArrayList<>();

    public interface CheckCountChangeListener{
        /**
         * count always equals contactIdList.size() at the moment of the call.
         */
        void onCountChange(int count,List<String> contactIdList);
    }

    /**
     * Stays null until set. Toggles are still recorded in contactIdList while it is null, just not
     * reported.
     */
    private CheckCountChangeListener mListener;

    public void setCheckCountChangeListener(CheckCountChangeListener listener){
        this.mListener = listener;
    }


    public InviteGroupContactAdapter(List<IMContactsInfo> data) {
        super(R.layout.item_invite_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final IMContactsInfo contactsInfo) {


        ImageView imgAvatar  = holder.getView(R.id.mContactAvatarImg);
        // mContext comes from BaseQuickAdapter.
        Glide.with(mContext).load(contactsInfo.getPhotoUrl()).into(imgAvatar);

        // TextUtils.isEmpty is true for both null and "", so either case shows the mobile number
        // instead of the nickname.
        if(TextUtils.isEmpty(contactsInfo.getNickName())){
            holder.setText(R.id.mNickNameTv,contactsInfo.getContactMobileNo());
        }else{
            holder.setText(R.id.mNickNameTv,contactsInfo.getNickName());
        }

        final CheckBox mCheckBox = holder.getView(R.id.mCheckBox);
        // The box shows this contact's own selection; the previous listener is dropped first so
        // setting it records nothing. A change is recorded for whichever contact was last bound
        // to this row.
        mCheckBox.setOnCheckedChangeListener(null);
        mCheckBox.setChecked(contactIdList.contains(contactsInfo.getContactMobileNo()));
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if(isChecked){
                    contactIdList.add(contactsInfo.getContactMobileNo());
                }else{
                    // List.remove(Object) removes the first entry equal to this number, or does
                    // nothing if none is found.
                    contactIdList.remove(contactsInfo.getContactMobileNo());
                }


                // Reports after the list has changed, so the count already includes this toggle.
                if(mListener!=null){
                    mListener.onCountChange(contactIdList.size(),contactIdList);
                }


            }
        });
    }
}
