/*
 * Lets the user search one of several event lists, by typed keyword or by a picked date, and shows
 * the matches in one RecyclerView. The list to search comes from a sticky EventCurrentPage event:
 * currentPageEvent sets currPage, the hint and the adapter. Every later step switches on that
 * value: clearing results, building the request, choosing the response listener and choosing the
 * detail screen. The RecyclerView and the rlToTime panel take turns on screen: hideRecyclerView
 * empties the adapter and shows the panel, and hideCalendarView does the reverse.
 */
package com.bravivo.zhanglu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.ConstructionEventListAdapter;
import com.bravivo.zhanglu.adapter.EventCurrentListAdapter;
import com.bravivo.zhanglu.base.BaseSwipeBackActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCurrentPage;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.CommonUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchKeywordActivity extends BaseSwipeBackActivity implements DatePickerDialog.OnDateSetListener {


    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.btn_time)
    ImageButton btnTime;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.rl_to_time)
    RelativeLayout rlToTime;
    @BindView(R.id.view)
    View divider;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Intent key under which getSearchKeywordIntent stores the page number.
     */
    public static final String EXTRA_CURRENT_PAGE = "CurrentPage";
    /**
     * 按关键字搜索
     */
    public static final int SEARCH_WAY_KEYWORD = 1;
    /**
     * 按日期搜索
     */
    public static final int SEARCH_WAY_CALENDAR = 2;
    /**
     * Adapter for pages 1 and 2, created by currentPageEvent. BaseEventInfoListListener and
     * hideRecyclerView write to it, so it must exist before either runs for those pages.
     */
    EventCurrentListAdapter mEventAdapter;
    /**
     * Adapter for page 4, which page 3 is also mapped to. ConstructionEventInfoListListener fills
     * it and hideRecyclerView clears it.
     */
    ConstructionEventListAdapter mSubmitEventAdapter;
    /**
     * Created in initView and handed to every detail screen opened from the list, carrying
     * EXTRA_EVENT_UID.
     */
    private Bundle bundle;

    /**
     * Builds an Intent for this screen with the page number put under EXTRA_CURRENT_PAGE.
     */
    public static Intent getSearchKeywordIntent(Context context, int currentPage) {
        Intent intent = new Intent(context, SearchKeywordActivity.class);
        intent.putExtra(SearchKeywordActivity.EXTRA_CURRENT_PAGE, currentPage);
        return intent;
    }

    /**
     * The page whose list is searched. After currentPageEvent has run it is 1, 2 or 4, with 3
     * stored as 4. Before that it is 0, so executeSearch sends nothing and no adapter is touched.
     */
    int currPage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_keyword;
    }

    @Override
    protected String setToolBarTitle() {
        return null;
    }

    @OnClick({R.id.iv_clear, R.id.iv_search})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etKeyword.setText("");
                break;
            case R.id.iv_search:
                toSearch();
                break;
        }
    }

    private void toSearch() {
        // The text is trimmed, so a keyword of only spaces counts as empty and shows the toast
        // instead of sending a request.
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortToast(R.string.toast_keyword_search);
        } else {
            hideCalendarView();
            // Old results on screen are cleared first. hideRecyclerView empties the adapter but
            // brings the panel back, so hideCalendarView is called again to leave an empty list
            // showing while the request runs. This needs currentPageEvent to have set an adapter.
            if (recyclerSearch.getAdapter().getItemCount() > 0) {
                hideRecyclerView();
                hideCalendarView();
            }
            executeSearch(keyword, SearchKeywordActivity.SEARCH_WAY_KEYWORD);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        bundle = new Bundle();
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        // Attached to the RecyclerView rather than to an adapter, so it covers whichever adapter
        // currentPageEvent installs. The tapped adapter arrives as the first argument.
        recyclerSearch.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Which detail screen opens depends on currPage. On pages 1 and 2 the parent type
                // chooses it, as in the event lists. On page 4 only states 1 and 2 open anything.
                // Other values ignore the click. The same Bundle is reused for every click, so keys
                // put by earlier clicks stay in it.
                switch (currPage) {
                    case 1:
                        /**
                         当前事件详情
                         */
                    case 2:
                        /**
                         历史事件详情
                         */
                        EventInfoModel model = (EventInfoModel) baseQuickAdapter.getItem(position);
                        // EXTRA_EVENT_UID is the only key put here, so each click overwrites the
                        // previous click's value.
                        bundle.putString("EXTRA_EVENT_UID", model.getIncidentUID());
                        // Parent type 3 opens the construction detail screen; every other type
                        // opens the accident detail screen.
                        if (model.getIncidentParentType() == 3) {
                            openActivity(DetailConstructionEventActivity.class, bundle);
                        } else {
                            openActivity(DetailAccidentEventActivity.class, bundle);
                        }
                        break;
                    case 4:
                        /**
                         施工事件详情
                         */
                        EventInfoModel constructionModel = (EventInfoModel) baseQuickAdapter.getItem(position);
                        bundle.putString("EXTRA_EVENT_UID", constructionModel.getIncidentUID());
                        if (constructionModel.getState() == 1) {
                            openActivity(EditNotBeginConstructActivity.class, bundle);
                        } else if (constructionModel.getState() == 2) {
                            openActivity(EditBeginningConstructionActivity.class, bundle);
                        }
                        break;
                }
            }
        });
        //搜索编辑框
        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text shows the clear icon and its divider. When the text becomes empty, both
                // are hidden and hideRecyclerView runs, so deleting the keyword drops the old
                // results and brings back the rlToTime panel.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else if (s.length() == 0) {
                    ivClear.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    hideRecyclerView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {

    }


    /**
     * Shows the result list and hides the rlToTime panel, undoing hideRecyclerView.
     */
    public void hideCalendarView() {
        recyclerSearch.setVisibility(View.VISIBLE);
        rlToTime.setVisibility(View.GONE);
    }

    /**
     * 隐藏根据关键词或者时间段请求到的数据，显示日历控件
     */
    public void hideRecyclerView() {
        // Clears the adapter currentPageEvent made for this page by giving it a new empty list.
        // For any page other than 1, 2 and 4, only the visibility changes below apply.
        switch (currPage) {
            case 1:
                mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
            case 2:
                mEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
            case 4:
                mSubmitEventAdapter.setNewData(new ArrayList<EventInfoModel>());
                break;
        }
        // INVISIBLE rather than GONE keeps the list's space in the layout while the panel shows.
        recyclerSearch.setVisibility(View.INVISIBLE);
        rlToTime.setVisibility(View.VISIBLE);
    }


    /**
     * 按当前页面查询：1.当前事件 2.历史事件 4.提交事件
     */
    ///搜索
    public void executeSearch(String content, int searchWay) {
        // Every page sends the same request, with currPage passed alongside the search way and the
        // text. content is a keyword for SEARCH_WAY_KEYWORD and a formatted date for
        // SEARCH_WAY_CALENDAR. Pages 1 and 2 get BaseEventInfoListListener, which fills
        // mEventAdapter. Page 4 gets ConstructionEventInfoListListener, which fills
        // mSubmitEventAdapter.
        if (currPage == 1) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this), "", 1, 10, 1, searchWay, content,new BaseEventInfoListListener());
        } else if (currPage == 2) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this), "", 1, 10, 2, searchWay, content,new BaseEventInfoListListener());
        } else if (currPage == 4) {
            RequestHandler.getInstance().getSearchEventList(SPUtil.getToken(this), "", 1, 10, 4, searchWay, content,new ConstructionEventInfoListListener());
        }
    }

    @Subscribe(sticky = true)
    public void currentPageEvent(EventCurrentPage currentPage) {
        EventUtil.removeStickyEvent(currentPage);
        currPage = currentPage.getCurrentPage();
        if (currPage == 3) { //页面3按施工事件列表处理
            currPage = 4;
        }
        // Each page gets its own hint and a new empty adapter. Pages 1 and 2 both use
        // EventCurrentListAdapter, and page 4 uses ConstructionEventListAdapter.
        if (currPage == 1) {
            etKeyword.setHint(R.string.hint_current_event);
            mEventAdapter = new EventCurrentListAdapter(null);
            recyclerSearch.setAdapter(mEventAdapter);
        } else if (currPage == 2) {
            etKeyword.setHint(R.string.hint_history_event);
            mEventAdapter = new EventCurrentListAdapter(null);
            recyclerSearch.setAdapter(mEventAdapter);
        } else if (currPage == 4) {
            etKeyword.setHint(R.string.hint_submit_event);
            mSubmitEventAdapter = new ConstructionEventListAdapter(null);
            recyclerSearch.setAdapter(mSubmitEventAdapter);
        }
    }

    @OnClick(R.id.btn_time)
    void toCalendar() {
        // The picker opens on today's date, read from the device clock in the default time zone.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                false
        );
        // Only years from 2016 to 2037 can be picked.
        datePickerDialog.setYearRange(2016, 2037);
        datePickerDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String monthStr;
        String dayStr;
        // The month arrives zero-based, as Calendar.MONTH is, so it is shifted by one; day and
        // month are padded to two digits. Month 8 gives "09", month 9 gives "10", and day 5 gives
        // "05".
        if (month < 9) {
            monthStr = "0" + (month + 1);
        } else {
            monthStr = String.valueOf(month + 1);
        }
        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }
        String dateStr = CommonUtil.strFormat(mContext,R.string.event_search_time,year,monthStr,dayStr);
        // Unlike toSearch, the list is not cleared first. The panel stays until a non-empty result
        // calls hideCalendarView.
        executeSearch(dateStr, SEARCH_WAY_CALENDAR);
    }

    ///请求到的数据
    private class BaseEventInfoListListener extends RequestListener<EventInfoModel> {
        /**
         * Handles results for pages 1 and 2. A loading dialog covers the request, and a non-empty
         * list replaces mEventAdapter's data and brings the list forward.
         */
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            hideLoadingDialog();
            // A null result and an empty result are treated alike: the toast shows and the views
            // stay as they were.
            if (result != null && result.size() > 0) {
                mEventAdapter.setNewData(result);
                hideCalendarView();
            } else {
                ToastUtil.showShortToast(R.string.toast_history_data);
            }
        }

        @Override
        public void onError() {
            // Errors and empty results use the same toast string, and the loading dialog is closed
            // either way.
            ToastUtil.showShortToast(R.string.toast_history_data);
            hideLoadingDialog();
        }
    }
    ///施工事件列表请求到的数据
    private class ConstructionEventInfoListListener extends RequestListener<EventInfoModel> {
        /**
         * Same flow as BaseEventInfoListListener, but it fills mSubmitEventAdapter, the adapter
         * currentPageEvent sets for page 4.
         */
        @Override
        public void onBefore() {
            super.onBefore();
            showLoadingDialog(R.string.dialog_request_network);
        }

        @Override
        public void onResponse(List<EventInfoModel> result) {
            super.onResponse(result);
            hideLoadingDialog();
            if (result != null && result.size() > 0) {
                mSubmitEventAdapter.setNewData(result);
                hideCalendarView();
            } else {
                ToastUtil.showShortToast(R.string.toast_history_data);
            }
        }

        @Override
        public void onError() {
            ToastUtil.showShortToast(R.string.toast_history_data);
            hideLoadingDialog();
        }
    }
}
