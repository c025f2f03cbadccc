/*
 * Filter dialog that builds a road list from stored pile records, reads car type, direction and
 * pile range from its controls, and passes them to the listener when confirm is pressed. The road
 * spinner's position indexes roadUIDList, so the name list and the id list are filled in the same
 * order.
 */
package com.bravivo.zhanglu.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.greendao.helper.PileInfoHelper;
import com.bravivo.zhanglu.model.PileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 两客一危筛选：道路（或全部）、车辆类型、方向、起止桩号
 */
public class SearchCarTypeDialog extends Dialog {
    private Context mContext;
    /**
     * Gets the chosen filter; it has to be set before the user presses confirm.
     */
    private OnSearchCarTypeListener listener;
    /**
     * 与道路下拉框一一对应，第0项"all"为全部道路
     */
    private List<String> roadUIDList = new ArrayList<>();

    public SearchCarTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search_car_type);
        // The views are looked up after setContentView and kept final so the confirm handler can
        // read them later.
        final Spinner spRoad = findViewById(R.id.sp_road);
        final RadioGroup rgCarType = findViewById(R.id.rg_car_type);
        final RadioGroup rgDirection = findViewById(R.id.rg_direction);
        final EditText etPileFirst = findViewById(R.id.et_pile_first);
        final EditText etPileSecond = findViewById(R.id.et_pile_second);

        //道路取自已同步的桩号
        List<String> roadNameList = new ArrayList<>();
        // Index 0 of both lists is the all-roads entry, so a spinner left at its first position
        // passes "all".
        roadUIDList.add("all");
        roadNameList.add("全部道路");
        for (PileInfo pile : PileInfoHelper.queryPileInfoList()) {
            // Many piles share a road, so each road id is added only the first time it appears,
            // keeping pile order.
            if (!roadUIDList.contains(pile.getRoadUID())) {
                roadUIDList.add(pile.getRoadUID());
                // A road with an empty name is listed by its id.
                roadNameList.add(TextUtils.isEmpty(pile.getRoadName()) ? pile.getRoadUID() : pile.getRoadName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.item_spinner_simple, roadNameList);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spRoad.setAdapter(adapter);

        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm maps the spinner position back to a road id through roadUIDList and passes the
        // pile fields as trimmed text, which may be empty.
        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 车辆类型 1 客车，2 危化品，3 全部；方向 1、2，0 为双向
                int carType = 3;
                // A group with nothing checked keeps its default; e.g. no type chosen gives 3 and
                // no direction chosen gives 0.
                if (rgCarType.getCheckedRadioButtonId() == R.id.rb_bus) {
                    carType = 1;
                } else if (rgCarType.getCheckedRadioButtonId() == R.id.rb_danger) {
                    carType = 2;
                }
                int carDirection = 0;
                if (rgDirection.getCheckedRadioButtonId() == R.id.rb_direction_up) {
                    carDirection = 1;
                } else if (rgDirection.getCheckedRadioButtonId() == R.id.rb_direction_down) {
                    carDirection = 2;
                }
                // 由调用方在筛选后关闭对话框
                listener.onOkClick(roadUIDList.get(spRoad.getSelectedItemPosition()), carType, carDirection,
                        etPileFirst.getText().toString().trim(), etPileSecond.getText().toString().trim());
            }
        });
    }

    public void setOnSearchCarTypeListener(OnSearchCarTypeListener listener) {
        this.listener = listener;
    }

    public interface OnSearchCarTypeListener {
        void onOkClick(String roadUID, int carType, int carDirection, String pileFirst, String pileSecond);
    }
}
