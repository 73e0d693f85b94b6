/*
 * Builds the help screen once the help-list request succeeds. onSuccess casts the result to
 * HelpModel, and showHelpList makes one HelpFragment per entry in res. It then installs the
 * fragments, titled by each entry's name, in the activity's view pager and tab strip. A
 * server-side error shows the returned message as a short toast.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.renrolio.mm.Model.HelpModel;
import com.renrolio.mm.adapter.FragmentAdapter;
import com.renrolio.mm.bean.JsonModel;
import com.renrolio.mm.fragment.HelpFragment;
import com.renrolio.mm.net.EmptyResponseCallback;
import com.renrolio.mm.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class HelpCallback extends EmptyResponseCallback {
    final HelpAct activity;

    HelpCallback(HelpAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        showHelpList((HelpModel) obj);
    }

    public void showHelpList(HelpModel helpModel) {
        super.onSuccess(helpModel);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Fragments and titles are filled in the same pass, so page i always shows the title of
        // entry i. An empty res gives an adapter with no pages.
        for (int i = 0; i < helpModel.res.size(); i++) {
            titles.add(helpModel.res.get(i).name);
            HelpFragment fragment = new HelpFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its own entry under the key "date", and the fragment must read it
            // back with that same key.
            bundle.putSerializable("date", helpModel.res.get(i));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        FragmentAdapter adapter = new FragmentAdapter(activity.getSupportFragmentManager(), fragments, titles);
        activity.viewPager.setAdapter(adapter);
        // The adapter is set on the pager before the strip is linked to it, so the strip is bound
        // to a pager that already has its pages.
        activity.tabStrip.setViewPager(activity.viewPager);
    }

    @Override
    public void onInsideError(JsonModel jsonModel) {
        super.onInsideError(jsonModel);
        ToastUtil.shortToast(activity, jsonModel.msg);
    }
}
