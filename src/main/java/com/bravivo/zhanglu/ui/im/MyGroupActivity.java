/*
 * Screen that holds two tabs: the groups the user created and the groups the user joined. Each tab
 * is its own fragment in a ViewPager, linked to a sliding tab strip. The toolbar menu offers two
 * actions. Search asks for a search type and opens SearchGroupActivity with that type as an int
 * extra. Create opens CreateGroupActivity.
 */
package com.bravivo.zhanglu.ui.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.adapter.JoinGroupPagerAdapter;
import com.bravivo.zhanglu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组
 *
 */
public class MyGroupActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mTabGroup)
    SlidingTabLayout mTabGroup;
    @BindView(R.id.mPagerGroup)
    ViewPager mPagerGroup;

    /**
     * Extra key for the search type. 1 means exact lookup by group ID and 2 means fuzzy lookup by
     * group name.
     */
    public static final String SEARCH_TYPE = "searchType";  // 1 群ID精确查找  2 模糊查找

    /**
     * The order matters: onSelection maps index 0 to type 1 and every other index to type 2.
     */
    String[] searchTypes = {"群组ID精确查找", "群组名称模糊查找"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    protected String setToolBarTitle() {
        return "我的群组";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTabAndPager();
    }


    private void initTabAndPager() {
        JoinGroupPagerAdapter mPagersAdapter = new JoinGroupPagerAdapter(getSupportFragmentManager());
        List<Fragment> fragments = new ArrayList<>();
        // The list order sets the tab order, so created groups come first and joined groups
        // second.
        fragments.add(new MyCreateGroupFragment());
        fragments.add(new MyJoinGroupFragment());
        mPagersAdapter.setFragmentList(fragments);
        // Lets pages up to two positions away stay attached, so switching between the two tabs
        // does not rebuild either fragment.
        mPagerGroup.setOffscreenPageLimit(2);

        mPagerGroup.setAdapter(mPagersAdapter);
        // The tab strip is built from the pager's adapter, so the adapter is set before the pager
        // is attached.
        mTabGroup.setViewPager(mPagerGroup);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_my_group, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            new MaterialDialog.Builder(this)
                    .title("请选择搜索类型")
                    .items(searchTypes)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            Bundle bundle = new Bundle();
                            // Position 0 (ID search) sends 1. The name-search row, and any other
                            // position, sends 2.
                            if (position == 0) {
                                bundle.putInt(SEARCH_TYPE, 1);
                            } else {
                                bundle.putInt(SEARCH_TYPE, 2);
                            }
                            openActivity(SearchGroupActivity.class, bundle);
                        }
                    })
                    .show();

        } else if (item.getItemId() == R.id.action_create) {
            openActivity(CreateGroupActivity.class);
        }
        // The superclass is also called for the items handled above, so base-class menu handling
        // still runs for them.
        return super.onOptionsItemSelected(item);
    }
}
