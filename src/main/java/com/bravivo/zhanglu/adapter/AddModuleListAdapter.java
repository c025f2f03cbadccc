/*
 * Lists home-page modules, each with a checkbox, and keeps pageUIDList in step with which
 * checkboxes are checked. convert first sets the checkbox from the item's enable and selected
 * flags. It then adds or removes the item's page UID to match that state, and finally attaches a
 * listener that does the same on each later toggle. Callers read the collected UIDs through
 * getPageUIDList.
 */
package com.bravivo.zhanglu.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravivo.zhanglu.R;
import com.bravivo.zhanglu.model.SysHomePageManageInfo;

import java.util.ArrayList;
import java.util.List;

public class AddModuleListAdapter extends BaseQuickAdapter<SysHomePageManageInfo,BaseViewHolder>{

    /**
     * UIDs of checked modules. Each add is guarded by contains, so the list holds no duplicates.
     * All rows and their listeners share this one list.
     */
    private List<String> pageUIDList=new ArrayList<>();
    public AddModuleListAdapter(List<SysHomePageManageInfo> data) {
        super (R.layout.item_add_module_used,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SysHomePageManageInfo sysHomePageManageInfo) {
        holder.setText (R.id.tv_module_name,sysHomePageManageInfo.getPageName ());
        CheckBox cbModuleState=holder.getView (R.id.cb_module);
        // a recycled view still carries the listener of its previous item
        cbModuleState.setOnCheckedChangeListener (null);
        // Disabled modules hide the checkbox and count as unchecked, so their UID is removed
        // below. An enabled module is shown checked exactly when isSelected is true.
        if(sysHomePageManageInfo.isEnable ()){
            cbModuleState.setVisibility (View.VISIBLE);
            if(sysHomePageManageInfo.isSelected ()){
                cbModuleState.setChecked (true);
            }else{
                cbModuleState.setChecked (false);
            }
        }else{
            // a recycled view may still be checked for an enabled module
            cbModuleState.setChecked (false);
            cbModuleState.setVisibility (View.GONE);
        }
        // Syncs the list with the state just applied, because setChecked ran while no listener was
        // attached and so changed nothing here.
        String pageUID=sysHomePageManageInfo.getPageUID ();
        if(cbModuleState.isChecked ()){
            if(!pageUIDList.contains (pageUID)){
                pageUIDList.add (pageUID);
            }
        }else{
            if(pageUIDList.contains (pageUID)){
                pageUIDList.remove (pageUID);
            }
        }
        // Attached last so the setChecked calls above never reach it, and it only sees user
        // toggles. The captured pageUID ties it to this item until the row is bound again.
        cbModuleState.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    if(!pageUIDList.contains (pageUID)){
                        pageUIDList.add (pageUID);
                    }
                }else{
                    if(pageUIDList.contains (pageUID)){
                        pageUIDList.remove (pageUID);
                    }
                }

            }
        });


    }

    /**
     * Returns the live list rather than a copy, so its contents change as the user toggles
     * checkboxes.
     */
    public List<String> getPageUIDList(){
        return pageUIDList;
    }
}
