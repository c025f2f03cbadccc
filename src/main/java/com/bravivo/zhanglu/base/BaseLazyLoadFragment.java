/*
 * Delays a fragment's data load until both its view exists and it is visible to the user, then
 * runs fetchData once per fragment instance. Either signal may arrive first: setUserVisibleHint
 * can come before onActivityCreated. So both callbacks call the same check.
 */
package com.bravivo.zhanglu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 懒加载Fragment：界面创建完成并且对用户可见时才调用一次fetchData
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    private boolean isViewInitiated;
    /**
     * Never reset, so recreating the view after leaving the pager does not fetch again.
     */
    private boolean isDataInitiated;

    protected abstract void fetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Also called when the fragment becomes invisible. The visibility check in
        // prepareFetchData then skips the fetch.
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            // Set before calling fetchData, so a visibility change during the fetch cannot trigger
            // a second call.
            isDataInitiated = true;
            fetchData();
        }
    }
}
