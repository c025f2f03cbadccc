/*
 * Shows a paged list of historical events with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. A refresh asks the server for the first page with an empty cursor
 * and replaces the adapter's data. Load-more passes the UID of the last shown item as the cursor
 * and appends the result. The empty layout shows a no-data or network-error state. It starts with
 * an empty list and fills only from these responses.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventHistoryListAdapter;
import com.bravivo.zhanglu.base.BaseRefreshFragment;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.ui.activity.DetailAccidentEventActivity;
import com.bravivo.zhanglu.ui.activity.DetailConstructionEventActivity;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史事件
 */

public class EventHistoryFragment extends BaseRefreshFragment implements BaseQuickAdapter
    .RequestLoadMoreListener {
  private EventHistoryListAdapter mEventAdapter;
  public static final String EXTRA_EVENT_UID = "eventId";

  @BindView(R.id.emptyLayout)
  EmptyLayout emptyLayout;
  public final static String EXTRA_EVENT_TYPE = "eventType";
  public static final String EXTRA_EVENT_INDEX = "EXTRA_EVENT_INDEX";

  @Override
  protected int getLayoutId() {
    return R.layout.common_recycler_view;
  }

  @Override
  protected void initData() {
    super.initData();
    initAdapter();
  }

  /**
   * The adapter starts with an empty list, and the load-more listener is registered here, so
   * paging only starts after the first refresh fills items.
   */
  private void initAdapter() {
    List<EventInfoModel> currentEventList = new ArrayList<>();
    mEventAdapter = new EventHistoryListAdapter(currentEventList);
    recyclerCommon.setAdapter(mEventAdapter);
    mEventAdapter.setOnLoadMoreListener(this);
    recyclerCommon.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        EventInfoModel eventInfo = (EventInfoModel) baseQuickAdapter.getItem(i);
        Bundle bundle = new Bundle();
        // The UID goes under the literal key "EXTRA_EVENT_UID", and the index is a fixed 100 for
        // every tapped item.
        bundle.putString("EXTRA_EVENT_UID", eventInfo.getIncidentUID());
        bundle.putInt(EXTRA_EVENT_INDEX,100);
        // A parent type of 3 opens the construction detail screen; every other type, including
        // unknown ones, opens the accident detail screen.
        if (eventInfo.getIncidentParentType() == 3) {
          // 属于施工事件
          openActivity(DetailConstructionEventActivity.class, bundle);
        } else {
          openActivity(DetailAccidentEventActivity.class, bundle);
        }
      }
    });
  }

  @Override
  protected void fetchData() {
    // The spinner is shown first; RefreshListener hides it again on both success and error.
    showRefreshCircle();
    requestData();
  }

  private void requestData() {
    RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()),
        "GetAllHistoryEventByPage", "", PAGE_INDEX, PAGE_SIZE, new RefreshListener());
  }


  @Override
  public void onRefresh() {
    requestData();
  }

  @Override
  public void onLoadMoreRequested() {

    // The cursor is the last loaded item's UID, so this needs at least one item in the adapter;
    // with none, the index would be -1.
    RequestHandler.getInstance().getEventByPager(SPUtil.getToken(getActivity()),
        "GetAllHistoryEventByPage",
        mEventAdapter.getItem(mEventAdapter.getData().size() - 1).getIncidentUID(), PAGE_INDEX, PAGE_SIZE,
        new LoadMoreListener());
  }


  class LoadMoreListener extends RequestListener<EventInfoModel> {

    @Override
    public void onResponse(final List<EventInfoModel> result) {
      // The adapter update is posted to the RecyclerView's message queue rather than done directly
      // in the callback.
      recyclerCommon.post(new Runnable() {
        @Override
        public void run() {
          // A non-empty page is appended; a null or empty page marks the end so no more load-more
          // requests follow.
          if (result != null && result.size() > 0) {
            mEventAdapter.addData(result);
            mEventAdapter.loadMoreComplete();
            Logger.d("加载更多：" + result.size());
          } else {
            mEventAdapter.loadMoreComplete();
            mEventAdapter.loadMoreEnd();
          }
        }
      });
    }
  }

  class RefreshListener extends RequestListener<EventInfoModel> {

    /**
     * Left empty, so the base class's onBefore is not run for refreshes.
     */
    @Override
    public void onBefore() {

    }

    @Override
    public void onResponse(List<EventInfoModel> result) {
      super.onResponse(result);
      refreshCommon.setRefreshing(false);
      // On an empty result the method returns before setNewData, so any previously shown items
      // stay in the adapter behind the no-data state.
      if (result == null || result.size() == 0) {
        emptyLayout.setEmptyType(EmptyLayout.EMPTY_NO_DATA, "还没有事件哦，下拉刷新试试!");
        return;
      }
      emptyLayout.dismiss();
      mEventAdapter.setNewData(result);
      Logger.d("下拉刷新：" + result.size());
    }

    @Override
    public void onError() {
      super.onError();
      // The spinner is stopped here as well as on success, so it never stays visible after a
      // failed refresh.
      emptyLayout.setEmptyType(EmptyLayout.EMPTY_NETWORK_ERROR);
      refreshCommon.setRefreshing(false);
    }
  }
}
