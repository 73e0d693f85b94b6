/*
 * Fills the player list from the server reply. Each entry of res is turned into a string with
 * String.valueOf and stored in playerNames, which a NoPeopleAdapter then shows. Finally the list
 * view's height is set from its children.
 */
package com.renrolio.mm.activity.mian;

import com.renrolio.mm.Model.getAppealMissonNumModel;
import com.renrolio.mm.adapter.NoPeopleAdapter;
import com.renrolio.mm.net.EmptyResponseCallback;

import java.util.ArrayList;

class NoPeopleListCallback extends EmptyResponseCallback {
    final NoPeopleActivity activity;

    NoPeopleListCallback(NoPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object model){
        onAppealNumLoaded((getAppealMissonNumModel) model);
    }

    public void onAppealNumLoaded(getAppealMissonNumModel getAppealMissonNumModel) {
        super.onSuccess(getAppealMissonNumModel);
        // A fresh list replaces any earlier one, so a repeated load does not duplicate names;
        // NoPeopleItemClickListener indexes into this list by tapped position.
        activity.playerNames = new ArrayList<>();
        for (int i = 0; i < getAppealMissonNumModel.res.size(); i++) {
            activity.playerNames.add(String.valueOf(getAppealMissonNumModel.res.get(i)));
        }
        NoPeopleAdapter noPeopleAdapter = new NoPeopleAdapter();
        noPeopleAdapter.setData(activity, activity.playerNames);
        activity.peopleList.setAdapter(noPeopleAdapter);
        activity.setListViewHeightByChildren(activity.peopleList);
    }
}
