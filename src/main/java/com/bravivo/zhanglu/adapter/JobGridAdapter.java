/*
 * Fills a workbench grid with two kinds of item. Type 1 uses item_job_grid and shows a page's name
 * plus an icon chosen by its page code. Type 2 uses item_job_add and gets no data bound here.
 * BaseMultiItemQuickAdapter reads each SysUserPageInfo's item type and inflates the layout
 * registered for it.
 */
package com.bravivo.zhanglu.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.SysUserPageInfo;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.List;

/**
 * 工作台功能网格适配器
 */

public class JobGridAdapter extends BaseMultiItemQuickAdapter<SysUserPageInfo, BaseViewHolder> {

    public JobGridAdapter(List<SysUserPageInfo> data) {
        super(data);
        // Types must be registered before any row is created. The values 1 and 2 must match what
        // the items report as their type.
        addItemType(1, R.layout.item_job_grid);
        addItemType(2, R.layout.item_job_add);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SysUserPageInfo sysUserPageInfo) {
        if (baseViewHolder.getItemViewType() == 1) {
            baseViewHolder.setText(R.id.tv_model_name, sysUserPageInfo.getPageName());
            String pageCode = sysUserPageInfo.getPageCode();
            // A null code shows a toast each time such an item is bound, and the icon is not set.
            if (pageCode == null) {
                ToastUtil.showShortToast("暂时获取不到图标，请重新尝试");
            } else {
                // A switch on a String throws on null, which is why the null check above comes
                // first. For example, the code "Y003" selects job_vehicle.
                switch (pageCode) {
                    case "Y004":// 事件
                        baseViewHolder.setImageResource(R.id.img_model, R.drawable.job_event);//setImageResource,本地图片
                        break;
                    case "Y002":// 车辆预警
                        baseViewHolder.setImageResource(R.id.img_model, R.drawable.job_bus_danger);
                        break;
                    case "Y003":// 车队车辆
                        baseViewHolder.setImageResource(R.id.img_model, R.drawable.job_vehicle);
                        break;
                    case "Y005":// 设备监控
                        baseViewHolder.setImageResource(R.id.img_model, R.drawable.job_device_watch);
                        break;
                    case "Y001":// 高速监控
                        baseViewHolder.setImageResource(R.id.img_model, R.drawable.job_highway_watch);
                        break;
                    // Any other code leaves the icon unset.
                    default:
                        break;
                }
            }

        }
    }
}
