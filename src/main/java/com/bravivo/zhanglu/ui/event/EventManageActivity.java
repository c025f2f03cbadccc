/*
 * Hosts three event tabs (current, history, construction) in a ViewPager and remembers which tab
 * is selected. Two floating buttons open the submit screens for construction and other events.
 * Each button is shown only when the saved permission string contains its code. Search posts the
 * one-based tab number as a sticky event before opening the search screen. A sticky Integer
 * subscriber switches tabs when another screen asks for it.
 */
package com.bravivo.zhanglu.ui.event;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.EventPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCurrentPage;
import com.bravivo.zhanglu.ui.activity.SearchKeywordActivity;
import com.bravivo.zhanglu.ui.activity.SubmitConstructEventActivity;
import com.bravivo.zhanglu.ui.activity.SubmitOtherEventActivity;
import com.bravivo.zhanglu.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 事件管理
 */

public class EventManageActivity extends BaseActivity {

  @BindView(R.id.tab_event)
  SlidingTabLayout tabEvent;
  @BindView(R.id.pager_event)
  ViewPager pagerEvent;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_event_manage;
  }

  @Override
  protected String setToolBarTitle() {
    return "事件管理";
  }

  @BindView(R.id.fam_event)
  FloatingActionMenu famEvent;
  @BindView(R.id.fab_other)
  FloatingActionButton fabOther;
  @BindView(R.id.fab_construction)
  FloatingActionButton fabConstruction;

  /**
   * Zero-based index of the selected tab; it starts at 0 and is updated only by the page-change
   * listener.
   */
  int currentPage;

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTabViewPager();
    setFabConstructionClick();

    // The saved permission string is read once, with an empty default, so no button passes its
    // check when nothing is stored.
    power = SPUtil.getString(mContext, "LoginActivityAllPower", "");
    // Each code is matched with its trailing comma, so a longer code that merely begins with these
    // characters does not count as a match.
    if (power.contains("P040403,")){
      fabConstruction.setVisibility(View.VISIBLE);
    }else {
      fabConstruction.setVisibility(View.GONE);
    }

    if (power.contains("P040405,")){
      fabOther.setVisibility(View.VISIBLE);
    }else {
      fabOther.setVisibility(View.GONE);
    }
  }

  private String power;
  private void setFabConstructionClick() {
    famEvent.setClosedOnTouchOutside(true);
    fabConstruction.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The menu is closed without animation before the submit screen is opened.
        famEvent.close(false);
        openActivity(SubmitConstructEventActivity.class);
      }
    });
    fabOther.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        famEvent.close(false);
        openActivity(SubmitOtherEventActivity.class);
      }
    });
  }

  private void initTabViewPager() {
    EventPagerAdapter pagerAdapter = new EventPagerAdapter(getSupportFragmentManager());
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new EventCurrentFragment());
    fragments.add(new EventHistoryFragment());
    fragments.add(new EventConstructionFragment());
    pagerAdapter.setFragmentList(fragments);
    // A limit of 3 covers both other pages, so none of the three fragments is destroyed when the
    // user switches tabs.
    pagerEvent.setOffscreenPageLimit(3);
    pagerEvent.setAdapter(pagerAdapter);
    tabEvent.setViewPager(pagerEvent);

    pagerEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        currentPage = i;
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_event, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    switch (id) {
      case R.id.action_search:
        doClickSearch();
        break;
    }

    // The search item still falls through to the superclass handler, so its default handling also
    // runs.
    return super.onOptionsItemSelected(item);
  }

  private void doClickSearch() {
    // The tab index is turned into a one-based number: for example, the history tab at index 1 is
    // posted as 2.
    EventUtil.postStickyEvent(new EventCurrentPage(currentPage+1));
    openSwipeActivity(SearchKeywordActivity.class);
  }

  @Subscribe (sticky = true)
  public void changeTab (Integer eventType) {
    // A value of 3 jumps to the construction tab (index 2) and posts a sticky refresh string; 100
    // jumps back to the first tab. Any other value is ignored. Each handled value removes its
    // sticky event so it is not delivered again.
    if (eventType == 3) {
      pagerEvent.setCurrentItem(2);
      EventUtil.removeStickyEvent(3);
      EventUtil.postStickyEvent("刷新施工");
    } else if (eventType == 100) {
      EventUtil.removeStickyEvent(100);
      pagerEvent.setCurrentItem(0);
    }
  }
}
