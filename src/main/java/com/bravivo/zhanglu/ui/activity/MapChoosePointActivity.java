package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.base.BaseMapActivity;
import com.bravivo.zhanglu.eventbus.EventUtil;
import com.bravivo.zhanglu.eventbus.event.EventCarPlanAddress;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;
import com.bravivo.zhanglu.ui.BusinessBox;
import com.bravivo.zhanglu.utils.MapUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

import java.util.List;
import java.util.Locale;

/**
 * 地图选点：点击地图选出发地（type 1）或目的地（type 2），确定后以粘性事件EventCarPlanAddress返回用车录入
 */
public class MapChoosePointActivity extends BaseMapActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private int addressType;
    private Marker pointMarker;
    /**
     * 选中点的地址文字；离线无法逆地理编码，用经纬度"纬度,经度"表示，未选点时为null
     */
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map_choose_point;
    }

    @Override
    protected String setToolBarTitle() {
        addressType = getIntent().getIntExtra(RecordCarPlanActivity.EXTRA_ADDRESS_TYPE, 1);
        return addressType == 2 ? "选择目的地" : "选择出发地";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvOk.setVisibility(View.VISIBLE);
        //显示路段并移到第一个桩号处
        BusinessBox.loadPileIntoMap(mContext, aMap);
        List<PileInfo> pileList = PileInfoHelper.queryPileInfoList();
        if (pileList.size() > 0) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(pileList.get(0).getLatitude(), pileList.get(0).getLongitude()), 11));
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (pointMarker == null) {
            pointMarker = aMap.addMarker(MapUtil.getMarker(latLng));
        } else {
            pointMarker.setPosition(latLng);
        }
        address = String.format(Locale.US, "%.4f,%.4f", latLng.latitude, latLng.longitude);
        tvAddress.setText(address);
    }

    @OnClick(R.id.tv_ok)
    public void onClickOk() {
        if (address == null) {
            ToastUtil.showShortToast("请在地图上点击选择地点");
            return;
        }
        EventUtil.postStickyEvent(new EventCarPlanAddress(addressType, address));
        finish();
    }
}
