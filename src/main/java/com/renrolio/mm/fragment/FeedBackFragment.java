/*
 * Shows the app's version name, prefixed with "版本号: ", in a text view.
 */
package com.renrolio.mm.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.VersionUtils;

public class FeedBackFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private TextView versionText;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void getData() {

    }

    @Override
    public void setClickLister() {

    }

    @Override
    public void onViewCreated(View view) {
        showVersion(view);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showVersion(View view) {
        versionText = (TextView) view.findViewById(R.id.fragment_feedback_version);
        // VersionUtils.getAppVersionName reads the name through the activity, so the fragment must
        // be attached when this runs.
        versionText.setText("版本号: " + VersionUtils.getAppVersionName(getActivity()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
