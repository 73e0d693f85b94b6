/*
 * Screen where the signed-in user types a suggestion of up to 300 characters and submits it.
 * BaseActivity drives it through onCreateView, onViewCreated, setListener and setTitleInfo, so the
 * views found in onViewCreated exist before setListener attaches this class as both click and text
 * listener. Each edit updates a remaining-characters counter and trims any overflow. The button
 * posts the trimmed text with the user's uid through api.collect and closes the screen once the
 * reply dialog is dismissed.
 */
package com.renrolio.mm.activity.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renrolio.mm.Model.SmileModel;
import com.renrolio.mm.R;
import com.renrolio.mm.base.AppGlobal;
import com.renrolio.mm.base.BaseActivity;
import com.renrolio.mm.http.network.SimpleJoyResponce;
import com.renrolio.mm.utils.ClickUtil;
import com.renrolio.mm.utils.ToastUtil;
import com.renrolio.mm.utils.dialog.DialogUtil;

public class SuggestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private EditText edi;
    private TextView tv;
    private View bt;

    @Override
    protected View onCreateView(LayoutInflater inflater, Bundle savedInstanceState) {
        // With attachToRoot true the layout is added to the parent content layout, and the
        // returned view is that parent rather than the layout's own root.
        return inflater.inflate(R.layout.activity_suggest, getParentContentLayout(), true);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        edi = (EditText) findViewById(R.id.suggest_edi);
        tv = (TextView) findViewById(R.id.suggest_tv);
        bt = findViewById(R.id.suggest_bt);
    }

    @Override
    protected void setListener() {
        bt.setOnClickListener(this);
        edi.addTextChangedListener(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void setTitleInfo() {
        setTitle("建议", R.color.black);
        TextView title = (TextView) LayoutInflater.from(this).inflate(
                R.layout.navigation_tv_and_img, null, false);
        setTitleColor(R.color.white);
        title.setTextColor(getResources().getColor(R.color.transparent));
        title.setText("##########");
        // This activity is also passed with the left title view; in onClick only the suggest_bt id
        // starts any work.
        setLeft(title, this);
    }

    @Override
    public void onClick(View v) {
        // The request is sent only when ClickUtil.isFastClick() returns true; otherwise the tap
        // does nothing.
        if (ClickUtil.isFastClick()) {
            switch (v.getId()) {
                case R.id.suggest_bt:
                    // Surrounding whitespace is trimmed before sending. On success the server's
                    // msg is shown in a one-button dialog whose button finishes the activity.
                    api.collect(AppGlobal.getInstance().getUserInfo().uid,edi.getText().toString().trim(), new SimpleJoyResponce<SmileModel>(){
                        @Override
                        public void onSuccess(SmileModel response) {
                            DialogUtil.showForOneButton(SuggestActivity.this, response.msg, "", false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            },false);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counter shows characters left, e.g. 280 typed gives "20" and 305 gives "-5" before the
        // trim below.
        tv.setText(300 - s.length() + "");
        // Fires whenever the text goes past the limit, whether by typing or by pasting.
        if (s.length() > 300) {
            int excess = s.length() - 300;
            int selectionStart = edi.getSelectionStart();
            int selectionEnd = edi.getSelectionEnd();

            // Removes the characters over the limit just before the cursor. For example, a 301st
            // character typed at position 150 is deleted as range 149..150.
            s.delete(selectionStart-excess, selectionEnd);
            selectionStart -= excess;
            // Writing the trimmed text back with setText runs this watcher again, now at 300
            // characters, so that pass skips the trim and sets the counter to 0; setSelection then
            // puts the cursor back where the deleted range began.
            edi.setText(s);
            edi.setSelection(selectionStart);
            ToastUtil.shortToast(this, "超过字数限制");
        }
    }
}
