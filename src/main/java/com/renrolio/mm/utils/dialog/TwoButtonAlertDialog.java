/*
 * Two-button confirmation dialog built from the dialog_double layout. The constructor stores a
 * confirm listener and a dismiss listener, and onCreate inflates the layout and wires both buttons
 * to onClick. onClick forwards the tap to the matching listener and then closes the dialog.
 * setContent fills the two title lines and both button labels, so it works only after onCreate has
 * run, typically after show().
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrolio.mm.R;

public class TwoButtonAlertDialog extends Dialog implements
        View.OnClickListener {

    /**
     * onClickListener runs for the left (cancel) button and Twolis for the right (ok) button. Both
     * must be non-null before a tap, or onClick throws.
     */
    View.OnClickListener onClickListener, Twolis;

    TextView AlertTitle, AlertTitle1, AlertLeftBtn, AlertRightBtn;

    String title, dismiss, confirm;

    /**
     * confirmListener is stored as Twolis and onDismissListener as onClickListener; theme goes
     * straight to Dialog.
     */
    public TwoButtonAlertDialog(Context context, int theme,
                                final View.OnClickListener confirmListener,
                                final View.OnClickListener onDismissListener) {
        super(context, theme);
        onClickListener = onDismissListener;
        Twolis = confirmListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double);
        AlertTitle = (TextView) findViewById(R.id.tv_dialog_double_title);
        AlertTitle1 = (TextView) findViewById(R.id.tv_dialog_double_title1);
        AlertLeftBtn = (TextView) findViewById(R.id.tv_settings_quit_cancel);
        AlertRightBtn = (TextView) findViewById(R.id.tv_settings_quit_ok);
        AlertRightBtn.setOnClickListener(this);
        AlertLeftBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch calls its listener before dismiss, so the listener runs while the dialog is
        // still showing.
        switch (v.getId()) {
            case R.id.tv_settings_quit_cancel:
                onClickListener.onClick(v);
                dismiss();
                break;
            case R.id.tv_settings_quit_ok:
                Twolis.onClick(v);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Uses the views found in onCreate, so calling this before the dialog is created throws
     * NullPointerException. confirm must also be non-null for the equals check below.
     */
    public void setContent(String title, String title1, String dismiss, String confirm) {
        this.AlertTitle.setText(title);
        this.AlertTitle1.setText(title1);
        this.AlertLeftBtn.setText(dismiss);
        this.AlertRightBtn.setText(confirm);
        // Only this exact confirm label turns the right button blue1; any other label keeps the
        // layout's color. A blue applied by an earlier call is never reset.
        if (confirm.equals("邀请队友")) {
            AlertRightBtn.setTextColor(getContext().getResources().getColor(R.color.blue1));
        }

    }

}
