/*
 * Lets the user pick one of two sides and then confirm a submission. getData labels the two
 * choices from the "red" and "blue" arguments with "胜" appended. Tapping a choice highlights it
 * and records selectedSide as 1 or 2, and red is picked at start. The submit button opens a
 * bottom-anchored dialog whose confirm and cancel views get AppealSubmitListener and
 * DismissDialogListener, each holding this fragment and the dialog.
 */
package com.renrolio.mm.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseFragment;
import com.renrolio.mm.utils.ClickUtil;

public class AppealFragment extends BaseFragment implements View.OnClickListener {
    private TextView redView, blueView;
    private View submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appeal, container, false);
    }

    @Override
    public void getData() {
        // Uses redView, so it needs onViewCreated to have run first; a missing argument shows as
        // "null胜".
        redView.setText(getArguments().getString("red") + "胜");
        blueView.setText(getArguments().getString("blue") + "胜");
    }

    @Override
    public void setClickLister() {
        submitButton.setOnClickListener(this);
        redView.setOnClickListener(this);
        blueView.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view) {
        redView = (TextView) view.findViewById(R.id.fragment_appeal_tv1);
        blueView = (TextView) view.findViewById(R.id.fragment_appeal_tv2);
        submitButton = view.findViewById(R.id.fragment_appeal_bt);
        // Red starts selected, so selectedSide matches it as 1 before any tap.
        redView.setSelected(true);
        selectedSide = 1;
    }

    /**
     * Marks only the given view as selected; passing any other view clears both choices.
     */
    public void selectTab(View view) {
        redView.setSelected(view == redView);
        blueView.setSelected(view == blueView);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.fragment_appeal_tv1:
                selectTab(v);
                selectedSide = 1;
                break;
            case R.id.fragment_appeal_tv2:
                selectTab(v);
                selectedSide = 2;
                break;
            case R.id.fragment_appeal_bt:
                showAppealDialog();
                break;
        }
    }

    /**
     * 1 means the red choice and 2 the blue one. It is package-private, so helper classes in this
     * package can reach it.
     */
    int selectedSide;

    private void showAppealDialog() {
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Transparent_Theme);
        // Inflated with no parent, so layout params are set by hand before setContentView.
        LinearLayout root = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.dialog_sure_shensu, null);
        View submit = root.findViewById(R.id.dialog_sure_shensu_tv1),
                cancel = root.findViewById(R.id.dialog_sure_shensu_tv2);
        cancel.setOnClickListener(new DismissDialogListener(this,dialog));
        submit.setOnClickListener(new AppealSubmitListener(this,dialog));
        dialog.setOwnerActivity(getActivity());
        root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -1000;
        // The dialog window is as wide as the default display; BOTTOM gravity anchors it to the
        // screen's bottom edge.
        lp.width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        lp.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(lp);
        // Touching outside the dialog cancels it, the same as the cancel view.
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setWindowAnimations(R.style.exitdialog);
        dialog.show();
    }
}
