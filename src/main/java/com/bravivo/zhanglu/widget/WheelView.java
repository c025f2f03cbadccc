/*
 * Draws a vertical picker by placing adapter item views in fixed slots around the center line and
 * shifting them by scrollingOffset. Drags and flings feed pixel deltas into doScroll, which turns
 * any offset beyond half an item into a change of currentItem and keeps the remainder. A Scroller
 * drives both flings and the snap animation through computeScroll, and justify animates the
 * leftover offset back to zero when motion ends. Adapter changes and size changes drop the cached
 * item height and the reused views, so these are rebuilt on the next measure and draw.
 */
package com.bravivo.zhanglu.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.bravivo.zhanglu.interfaces.OnWheelChangedListener;
import com.bravivo.zhanglu.interfaces.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向滚轮选择器：上下拖动或快速滑动切换当前项，松手后自动对齐到中间一项
 */
public class WheelView extends View {
    /**
     * Measuring asks for this many item heights when the parent allows it.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation and of the scroll after a tap.
     */
    private static final int JUSTIFY_DURATION = 300;

    private WheelViewAdapter mAdapter;
    private int currentItem;
    private boolean isCyclic;
    /**
     * Cached height of one item; 0 means not measured yet, and resetItems sets it back to 0.
     */
    private int itemHeight;
    /**
     * 当前项相对中间位置的偏移像素，正数表示内容向下移动
     */
    private int scrollingOffset;
    /**
     * Last Scroller y already applied; it is set to 0 before each new scroll so that only
     * differences reach doScroll.
     */
    private int lastScrollY;

    private Scroller mScroller;
    private GestureDetector mGestureDetector;
    private Paint mLinePaint = new Paint();
    private GradientDrawable mTopShadow;
    private GradientDrawable mBottomShadow;
    /**
     * 按绘制位置复用的条目View
     */
    private List<View> mItemViews = new ArrayList<>();

    /**
     * Called with the old and new index whenever currentItem changes, whether it was set directly
     * or by scrolling.
     */
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    /**
     * Any change to the adapter's data drops the cached height and item views and asks for a new
     * layout.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        // Long press is off so that a slow hold followed by a drag still arrives as scroll events.
        mGestureDetector = new GestureDetector(context, new WheelGestureListener());
        mGestureDetector.setIsLongpressEnabled(false);
        mLinePaint.setColor(Color.parseColor("#CCCCCC"));
        mLinePaint.setStrokeWidth(2);
        // Each fade runs from mostly opaque white at its outer edge to transparent toward the
        // center.
        int[] colors = {0xEEFFFFFF, 0x00FFFFFF};
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter
        // triggers resets.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        resetItems();
        // 新数据条数变少时，当前项移到最后一项
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            setCurrentItem(count - 1);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项，超出范围时循环滚轮取余，非循环滚轮取最近的一端
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // The double modulo keeps negative indices in range; e.g. index -1 with 5 items gives
            // (-1 % 5 + 5) % 5 = 4.
            index = (index % count + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // The offset is cleared even when the index does not change, so this also snaps the wheel
        // to center; doScroll restores its own remainder after calling it.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // The loop runs over a copy, so a listener may add listeners while being notified.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void resetItems() {
        itemHeight = 0;
        mItemViews.clear();
        requestLayout();
        invalidate();
    }

    /**
     * 条目高度取第一项测量的高度
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // Item 0 is built without a reused view only to measure it unconstrained; if it measures
        // 0, 40dp is returned without caching, so the next call measures again.
        View item = getItemsCount() > 0 ? mAdapter.getItem(0, null, null) : null;
        if (item != null) {
            item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = item.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            return (int) (40 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize takes five item heights as the wanted size; e.g. 48px items ask for 240px,
        // capped by an AT_MOST spec or replaced by an EXACTLY spec.
        int height = resolveSize(getItemHeight() * DEFAULT_VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The reused views were laid out for the old width, so they are dropped and rebuilt at the
        // new size on the next draw.
        mItemViews.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        int centerY = getHeight() / 2;
        // half is the number of rows drawn above and below the center, with one spare; e.g. 240px
        // with 48px items gives 120/48+1 = 3, so indices currentItem-3 to currentItem+3 are drawn
        // in slots 0 to 6.
        int half = centerY / height + 1;
        for (int k = -half; k <= half; k++) {
            View item = getItemView(currentItem + k, k + half);
            if (item == null) {
                continue;
            }
            canvas.save();
            // Each item's top is placed half an item above its row center, so with no offset the k
            // = 0 item is centered on centerY.
            canvas.translate(0, centerY + k * height + scrollingOffset - height / 2);
            item.draw(canvas);
            canvas.restore();
        }
        // 上下渐隐，中间一项上下画分隔线
        int top = centerY - height / 2;
        int bottom = centerY + height / 2;
        mTopShadow.setBounds(0, 0, getWidth(), top);
        mTopShadow.draw(canvas);
        mBottomShadow.setBounds(0, bottom, getWidth(), getHeight());
        mBottomShadow.draw(canvas);
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    /**
     * 取下标对应的条目View，slot为绘制位置，用于复用；非循环时超出范围的位置显示空项
     */
    private View getItemView(int index, int slot) {
        int count = getItemsCount();
        // The view kept for this slot is offered to the adapter for reuse; a slot keeps its view
        // while the index it shows changes as the wheel turns.
        View convertView = slot < mItemViews.size() ? mItemViews.get(slot) : null;
        View item;
        if (isCyclic) {
            item = mAdapter.getItem((index % count + count) % count, convertView, null);
        } else if (index >= 0 && index < count) {
            item = mAdapter.getItem(index, convertView, null);
        } else {
            item = mAdapter.getEmptyItem(convertView, null);
        }
        if (item == null) {
            return null;
        }
        while (mItemViews.size() <= slot) {
            mItemViews.add(null);
        }
        mItemViews.set(slot, item);
        // Each returned item is measured and laid out at the full width and one item height before
        // it is drawn.
        item.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getItemHeight(), MeasureSpec.EXACTLY));
        item.layout(0, 0, getWidth(), getItemHeight());
        return item;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed even when the view is disabled or empty, so they do not reach the
        // views beneath.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops a scrolling parent from taking over the gesture once it has started on the
            // wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Snapping waits while a fling is running; computeScroll calls justify once the fling
        // ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    /**
     * 按像素滚动，偏移超过半项时切换当前项；非循环时滚到两端为止
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        int count = getItemsCount();
        scrollingOffset += delta;
        // moved rounds the offset to whole items, with halves going away from zero; e.g. with
        // height 48, offset 30 gives (30+24)/48 = 1, offset 20 gives 0, and offset -30 gives
        // (-30-24)/48 = -1.
        int moved = (scrollingOffset + (scrollingOffset > 0 ? height / 2 : -height / 2)) / height;
        // A positive offset moves content down and brings earlier items to the center, so pos goes
        // down.
        int pos = currentItem - moved;
        if (isCyclic) {
            pos = (pos % count + count) % count;
        } else if (pos <= 0) {
            // At an end, moved is taken from the clamped pos so the remainder below keeps the real
            // distance past that end; e.g. item 1, offset 100, height 48 gives pos 0, moved 1 and
            // remainder 52.
            moved = currentItem;
            pos = 0;
        } else if (pos >= count - 1) {
            moved = currentItem - (count - 1);
            pos = count - 1;
        }
        // The remainder keeps the part of the drag not used by whole items, so the content stays
        // under the finger without jumps.
        int offset = scrollingOffset - moved * height;
        if (!isCyclic) {
            // 到两端后不能继续拖出，快速滑动也停止
            if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
                offset = 0;
                mScroller.forceFinished(true);
            }
        }
        if (pos != currentItem) {
            // setCurrentItem sets scrollingOffset to zero, which is why the remainder is stored
            // only after this call.
            setCurrentItem(pos);
        }
        scrollingOffset = offset;
        invalidate();
    }

    /**
     * 滚动到中间对齐
     */
    private void justify() {
        if (scrollingOffset != 0) {
            lastScrollY = 0;
            // Scrolls from 0 to -scrollingOffset; computeScroll passes the steps to doScroll, e.g.
            // an offset of 20 animates through deltas that add up to -20.
            mScroller.startScroll(0, 0, 0, -scrollingOffset, JUSTIFY_DURATION);
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            // The Scroller reports absolute positions from 0, so only the change since the last
            // frame is applied.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (mScroller.isFinished()) {
                // When a fling stops, justify starts the snap; when the snap ends with no offset
                // left, justify does nothing.
                justify();
            } else {
                postInvalidate();
            }
        }
    }

    private class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any fling or snap that is running.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so it is negated to match the
            // offset's down-is-positive sign.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            lastScrollY = 0;
            // The fling starts at y 0 with no real bounds; doScroll stops it early at a non-cyclic
            // end.
            mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // 点中上下的条目时滚动到该项
            int height = getItemHeight();
            // dy measures the tap from the current center item, including the offset; e.g. a tap
            // 100px below center with 48px items and no offset rounds 2.08 to 2 items.
            float dy = e.getY() - getHeight() / 2f - scrollingOffset;
            int items = Math.round(dy / height);
            int index = currentItem + items;
            // Taps on empty rows past either end of a non-cyclic wheel are ignored.
            if (!isCyclic && (index < 0 || index >= getItemsCount())) {
                return true;
            }
            if (items != 0) {
                lastScrollY = 0;
                // The scroll moves the tapped item to the center and cancels the current offset in
                // one animation; computeScroll then calls justify when it finishes.
                mScroller.startScroll(0, 0, 0, -items * height - scrollingOffset, JUSTIFY_DURATION);
                invalidate();
            }
            return true;
        }
    }
}
