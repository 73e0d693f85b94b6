/*
 * Shows the record list in RecordFragment, with a title bar that appears only when there are
 * records.
 */
package com.renrolio.mm.fragment;

import android.view.View;

import com.renrolio.mm.Model.RecordModel;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.net.EmptyResponseCallback;

class RecordCallback extends EmptyResponseCallback {
    final RecordFragment fragment;
    RecordCallback(RecordFragment recordFragment) {
        this.fragment = recordFragment;
    }

    @Override public void onSuccess(Object model) {
        this.handleRecords((RecordModel) model);
    }

    public void handleRecords(RecordModel model){
        super.onSuccess(model);
        if(model.res.list.size() >0){
            fragment.numberText.setText(model.res.title);
            fragment.numberLayout.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the bar's space in the layout while hiding it for an empty list.
            fragment.numberLayout.setVisibility(View.INVISIBLE);
        }
        // The adapter is set even for an empty list, so old records are replaced.
        fragment.adapter.setData(fragment.getActivity(), model.res.list);
        fragment.recordList.setAdapter(fragment.adapter);
    }

    @Override public void onInsideError(JsonModel model) {
        super.onInsideError(model);
    }
}
