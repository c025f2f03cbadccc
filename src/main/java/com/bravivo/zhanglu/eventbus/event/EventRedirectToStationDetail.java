/*
 * Pairs a single TollStationModel with a list of TollStationModel entries, so a receiver gets both
 * in one object. Both references are stored exactly as given.
 */
package com.bravivo.zhanglu.eventbus.event;

import com.bravivo.zhanglu.model.TollStationModel;

import java.util.List;

public class EventRedirectToStationDetail {

    private TollStationModel tollStationModel;

    private List<TollStationModel> tollStationModelList;

    /**
     * Leaves both fields null until the setters are called, so readers must allow for null.
     */
    public EventRedirectToStationDetail() {
    }

    /**
     * Does not check that tollStationModel is an element of tollStationModelList.
     */
    public EventRedirectToStationDetail(TollStationModel tollStationModel, List<TollStationModel> tollStationModelList) {
        this.tollStationModel = tollStationModel;
        this.tollStationModelList = tollStationModelList;
    }

    public TollStationModel getTollStationModel() {
        return tollStationModel;
    }

    public void setTollStationModel(TollStationModel tollStationModel) {
        this.tollStationModel = tollStationModel;
    }

    public List<TollStationModel> getTollStationModelList() {
        return tollStationModelList;
    }

    public void setTollStationModelList(List<TollStationModel> tollStationModelList) {
        this.tollStationModelList = tollStationModelList;
    }
}
