package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseActivity;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 离线地图：列出高德SDK的城市离线地图及下载状态，点击城市开始下载，状态以SDK回调为准
 */
public class OfflineMapActivity extends BaseActivity implements OfflineMapManager.OfflineMapDownloadListener,
        OfflineMapManager.OfflineLoadedListener {

    @BindView(R.id.list_city)
    ListView listCity;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private OfflineMapManager mapManager;
    private List<OfflineMapCity> cityList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_map;
    }

    @Override
    protected String setToolBarTitle() {
        return "离线地图";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listCity.setAdapter(adapter);
        listCity.setEmptyView(tvEmpty);
        listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String cityName = cityList.get(position).getCity();
                try {
                    mapManager.downloadByCityName(cityName);
                } catch (AMapException e) {
                    ToastUtil.showShortToast(cityName + "下载失败：" + e.getErrorMessage());
                }
            }
        });
    }

    @Override
    protected void initData() {
        mapManager = new OfflineMapManager(mContext, this);
        mapManager.setOnOfflineLoadedListener(this);
        showCityList();
    }

    /**
     * 按SDK当前的城市列表和各城市状态刷新列表
     */
    private void showCityList() {
        cityList = mapManager.getOfflineMapCityList();
        List<String> items = new ArrayList<>();
        for (OfflineMapCity city : cityList) {
            items.add(String.format(Locale.CHINA, "%s  %.1fM  %s", city.getCity(),
                    city.getSize() / 1024f / 1024f, getStateText(city)));
        }
        adapter.clear();
        adapter.addAll(items);
    }

    private String getStateText(OfflineMapCity city) {
        switch (city.getState()) {
            case OfflineMapStatus.SUCCESS:
                return "已下载";
            case OfflineMapStatus.LOADING:
                return "下载中" + city.getcompleteCode() + "%";
            case OfflineMapStatus.UNZIP:
                return "解压中";
            case OfflineMapStatus.WAITING:
                return "等待下载";
            case OfflineMapStatus.PAUSE:
            case OfflineMapStatus.STOP:
                return "已暂停";
            case OfflineMapStatus.NEW_VERSION:
                return "有更新";
            case OfflineMapStatus.ERROR:
            case OfflineMapStatus.EXCEPTION_NETWORK_LOADING:
            case OfflineMapStatus.EXCEPTION_AMAP:
            case OfflineMapStatus.EXCEPTION_SDCARD:
            case OfflineMapStatus.START_DOWNLOAD_FAILD:
                return "下载失败";
            default:
                return "未下载";
        }
    }

    /**
     * 城市列表加载完成
     */
    @Override
    public void onVerifyComplete() {
        showCityList();
    }

    @Override
    public void onDownload(int status, int completeCode, String downName) {
        //ERROR及各异常状态码表示下载失败
        if (status < 0 || status > OfflineMapStatus.NEW_VERSION) {
            ToastUtil.showShortToast(downName + "下载失败");
        }
        showCityList();
    }

    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        showCityList();
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        showCityList();
    }

    @Override
    protected void onDestroy() {
        if (mapManager != null) {
            mapManager.destroy();
        }
        super.onDestroy();
    }
}
