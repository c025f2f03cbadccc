/*
 * Shows an event's handling records. For each EventDeal it inflates an item with the formatted
 * time, the detail text if present, and one 200dp-high image per picture path, loaded by Glide. A
 * tap on an image passes its index and that record's path list to the listener set by
 * setOnImgClickListener. setEventDealList appends to the items already shown, so callers should
 * call clearChildView first when replacing the data.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.EventDeal;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class DealPhotoItem extends LinearLayout {
    private List<EventDeal> dealList;

    /**
     * These three fields point at the views of the most recently inflated item. That is why
     * setDataIntoView fills them right after each getItemView call.
     */
    private TextView time;
    private TextView dealDetail;
    private LinearLayout layoutPhotoContainer;
    private Context mContext;
    private LayoutInflater mInflater;
    private OnImgClickListener listener;

    public DealPhotoItem(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public DealPhotoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    private View getItemView() {
        // attachToRoot is false, so the item can be filled before it is added at the end of the
        // loop.
        View item = mInflater.inflate(R.layout.item_event_deal, this, false);
        time = item.findViewById(R.id.tv_time);
        dealDetail = item.findViewById(R.id.tv_deal_info);
        layoutPhotoContainer = item.findViewById(R.id.layout_photo_container);
        return item;
    }

    private ImageView getImgView(Context context) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width matches the parent, while the height is fixed at 200dp with an 8dp gap below; both
        // are converted to pixels for the screen density.
        imgParams.height = DensityUtil.dp2px(context, 200);
        imgParams.bottomMargin = DensityUtil.dp2px(context, 8);
        img.setLayoutParams(imgParams);
        return img;
    }

    private void setDataIntoView() {
        if (dealList != null && dealList.size() > 0) {
            for (EventDeal deal : dealList) {
                View itemView = getItemView();
                time.setText(DateFormatUtil.formatDateSecond(deal.getDealTime()));
                // Each item is freshly inflated, so hiding the detail here affects only this
                // record.
                if (TextUtils.isEmpty(deal.getDealDetail())) {
                    dealDetail.setVisibility(GONE);
                } else {
                    dealDetail.setText(deal.getDealDetail());
                }
                // Each record gets its own copy, which the click listener captures along with the
                // final index. A tap therefore passes this record's list and the image's position;
                // the second image gives 1.
                final ArrayList<String> picturePath = new ArrayList<>();
                picturePath.addAll(deal.getPicturePath());
                if (picturePath.size() > 0) {
                    for (int i = 0; i < picturePath.size(); i++) {
                        String pic = picturePath.get(i);
                        final int position = i;
                        ImageView imgView = getImgView(mContext);
                        Glide.with(mContext).load(pic).centerCrop().into(imgView);
                        imgView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener is read at tap time, so it must be set before any
                                // image is tapped.
                                listener.imgClick(position, picturePath);
                            }
                        });
                        layoutPhotoContainer.addView(imgView);
                    }
                }
                addView(itemView);
            }
        }
    }

    public void setEventDealList(List<EventDeal> dealList) {
        this.dealList = dealList;
        setDataIntoView();
    }

    public void clearChildView() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
    }

    public void setOnImgClickListener(OnImgClickListener listener) {
        this.listener = listener;
    }

    public interface OnImgClickListener {
        void imgClick(int position, ArrayList<String> picturePath);
    }
}
