/*
 * Edits a construction event the user reported, using the construction report form as a read-only
 * display. initView reads the event UID, disables every info field, and turns the toolbar OK view
 * into a stop button guarded by a confirm dialog. initData requests the detail, which fills the
 * disabled fields. submit() appends a deal record with the attached files. stopConstruction()
 * sends the stop request. Both send the description box's text. getStopText() is the single hook a
 * subclass overrides, so the button label, the dialog prompt and the default deal text always
 * change together.
 */
package com.bravivo.zhanglu.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.interfaces.RequestListener;
import com.bravivo.zhanglu.model.ConstructionEventDetailInfo;
import com.bravivo.zhanglu.model.EventInfoModel;
import com.bravivo.zhanglu.network.RequestHandler;
import com.bravivo.zhanglu.utils.DateFormatUtil;
import com.bravivo.zhanglu.utils.DialogUtil;
import com.bravivo.zhanglu.utils.SPUtil;
import com.bravivo.zhanglu.utils.ToastUtil;

/**
 * 编辑本人上报的未开始（状态0、1）施工事件：用施工上报的表单只读显示详情，施工描述一栏填写处理情况，
 * 可连同照片、视频追加处理记录，或取消施工。进行中的施工见EditBeginningConstructionActivity。
 */
public class EditNotBeginConstructActivity extends PhotoVideoReportActivity {

    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.et_construct)
    EditText etConstruct;
    @BindView(R.id.et_scene)
    EditText etScene;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_begin_pile)
    EditText etBeginPile;
    @BindView(R.id.et_begin_pile_distance)
    EditText etBeginPileDistance;
    @BindView(R.id.et_end_pile)
    EditText etEndPile;
    @BindView(R.id.et_end_pile_distance)
    EditText etEndPileDistance;
    @BindView(R.id.et_begin_time)
    TextView etBeginTime;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.et_describe)
    EditText etDescribe;
    @BindView(R.id.llmains)
    LinearLayout mains;
    @BindView(R.id.spinner_construction_road)
    Spinner spinnerConstructionRoad;
    @BindView(R.id.spinner_direction)
    Spinner spinnerDirection;
    @BindView(R.id.spinner_ramp)
    Spinner spinnerRamp;

    /**
     * Read from the EXTRA_EVENT_UID extra in initView; the detail, add-deal and stop requests all
     * send this value.
     */
    private String eventUID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_construct;
    }

    @Override
    protected String setToolBarTitle() {
        return "未开始的施工";
    }

    /**
     * 标题栏右侧按钮的文字：未开始的施工只能取消
     */
    protected String getStopText() {
        // The same text labels the button, forms the confirm prompt and becomes the deal text when
        // the box is empty.
        return "取消施工";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        eventUID = getIntent().getStringExtra("EXTRA_EVENT_UID");
        // 施工信息只读
        View[] infoViews = {etConstruct, etScene, etPhone, etBeginPile, etBeginPileDistance, etEndPile, etEndPileDistance,
                etBeginTime, etEndTime, etContent, spinnerConstructionRoad, spinnerDirection, spinnerRamp};
        // Disabling blocks only user input; the detail listener still writes values into these
        // views.
        for (View view : infoViews) {
            view.setEnabled(false);
        }
        // Only the describe box stays editable, and it now holds the deal text for both submit and
        // stop.
        etDescribe.setHint("请输入处理情况");
        tvOk.setText(getStopText());
        tvOk.setVisibility(View.VISIBLE);
        // A tap only opens the confirm dialog; the stop request is sent from the dialog's positive
        // button.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt wraps the stop text, for example "确定要取消施工吗？" here, and with 结束施工 in
                // the in-progress subclass.
                DialogUtil.showNormalDialog(mContext, "提示", "确定要" + getStopText() + "吗？", new DialogUtil.onDialogClickListener() {
                    @Override
                    public void onPositive(MaterialDialog dialog, DialogAction which) {
                        stopConstruction();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog, DialogAction which) {

                    }
                });
            }
        });
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // The base setup runs first, then the detail request that fills the read-only form.
        super.initData();
        RequestHandler.getInstance().getConstructionEventDetail(SPUtil.getToken(mContext), eventUID, new ConstructionEventDetailListener());
    }

    /**
     * 下拉框只显示事件已有的值
     */
    private void setSpinnerText(Spinner spinner, String text) {
        // A one-item adapter makes the spinner show only the event's own value; null becomes "" so
        // the adapter never holds a null item.
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, new String[]{text == null ? "" : text});
        spinner.setAdapter(spinnerAdapter);
    }

    /**
     * 桩号存为"K12"，输入框前已有K
     */
    private String pileNo(String pile) {
        // Strips every K, so "K12" becomes "12", and null becomes "".
        return pile == null ? "" : pile.replace("K", "");
    }

    /**
     * 追加处理记录：处理情况必填，80字以内
     */
    @Override
    protected void submit() {
        // Trimming first means a box with only spaces counts as empty.
        String dealDetail = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(dealDetail)) {
            ToastUtil.showShortToast("处理情况不能为空");
            return;
        }
        // The limit counts Java chars, so 80 characters pass and 81 are rejected before any
        // request is sent.
        if (dealDetail.length() > 80) {
            ToastUtil.showShortToast("处理情况长度只能是在80个字符内");
            return;
        }
        // 成功后发粘性事件3，事件管理页切到施工页并刷新
        RequestHandler.getInstance().getAddConstructionEventDeal(SPUtil.getToken(mContext), eventUID, dealDetail, getFileMap(), new EditedResultInfoListener(3));
    }

    /**
     * 取消或结束施工，未填处理情况时以按钮文字作为处理情况
     */
    private void stopConstruction() {
        String dealDetail = etDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(dealDetail)) {
            // An empty box falls back to the stop text, e.g. "取消施工" here, so the stop request
            // always carries a deal text.
            dealDetail = getStopText();
        }
        // The same file map as submit() is sent, so attached photos and videos also go with a
        // stop.
        RequestHandler.getInstance().stopConstructionEvent(SPUtil.getToken(mContext), eventUID, dealDetail, getFileMap(), new EditedResultInfoListener(3));
    }

    class ConstructionEventDetailListener extends RequestListener<ConstructionEventDetailInfo> {
        @Override
        public void onResponse(ConstructionEventDetailInfo result) {
            // A null result or missing base info leaves the form empty without a message; only
            // onError shows a toast.
            if (result == null || result.getEventBaseInfo() == null) {
                return;
            }
            EventInfoModel baseModel = result.getEventBaseInfo();
            setSpinnerText(spinnerConstructionRoad, baseModel.getRoadName());
            setSpinnerText(spinnerDirection, baseModel.getRoadDerectionName());
            // The ramp flag is shown as 非主线 when true and 主线 when false.
            setSpinnerText(spinnerRamp, baseModel.getIsRamp() ? "非主线" : "主线");
            // Pile numbers lose their K because the form already shows one before the input.
            etBeginPile.setText(pileNo(baseModel.getBeginPile()));
            etBeginPileDistance.setText(String.valueOf(baseModel.getBeginPileDistance()));
            etEndPile.setText(pileNo(baseModel.getEndPile()));
            etEndPileDistance.setText(String.valueOf(baseModel.getEndPileDistance()));
            etBeginTime.setText(DateFormatUtil.formatDateSecond(baseModel.getOccurTime()));
            etEndTime.setText(DateFormatUtil.formatDateSecond(baseModel.getEndTime()));
            etConstruct.setText(result.getDepartment());
            etScene.setText(result.getHeader());
            etPhone.setText(result.getTelephone());
            etContent.setText(result.getContent());
        }

        @Override
        public void onError() {
            // Only a failed request shows this toast; the form stays empty.
            ToastUtil.showShortToast("获取事件详情失败");
        }
    }
}
