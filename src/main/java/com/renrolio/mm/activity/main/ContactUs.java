/*
 * Shows a contact page with one button that copies the string resource R.string.QQQ to the system
 * clipboard as plain text and confirms with a toast. The clipboard service is looked up in
 * setListener, in the same main-thread call that attaches the click listener, so it is set before
 * any click can be handled.
 */
package com.renrolio.mm.activity.main;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;

public class ContactUs extends BaseActivity implements View.OnClickListener {


    private View bt;
    ClipboardManager myClipboard;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_contactus, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        bt = findViewById(R.id.create_bt);
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);

        // This lookup must stay in setListener or earlier, because onClick uses myClipboard
        // without a null check.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        tv.setTextColor(getResources().getColor(R.color.transparent));
        tv.setText("##########");
        setLeft(tv, this);
    }

    /**
     * ClipData and this ClipboardManager API exist from API 11, which the annotation declares for
     * lint.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {

        // Clicks are ignored unless ClickUtil.isFastClick() returns true.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.create_bt:

                    String text;
                    text = getResources().getString(R.string.QQQ);


                    ClipData myClip;
                    // The label "text" is only the clip's description; the clipboard content is
                    // the resource string.
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);


                    ToastUtil.shortToast(this, "复制成功");

                    break;
            }
        }
    }
}
