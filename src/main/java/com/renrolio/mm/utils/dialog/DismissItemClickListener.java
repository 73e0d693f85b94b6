/*
 * Wraps a list item click listener so each item click forwards the adapter view, item view,
 * position and id, then dismisses the dialog.
 */
package com.renrolio.mm.utils.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

final class DismissItemClickListener implements AdapterView.OnItemClickListener{
        private final AdapterView.OnItemClickListener listener;
        private final Dialog dialog;

        DismissItemClickListener(AdapterView.OnItemClickListener listener, Dialog dialog) {
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // A null listener is skipped, so passing null makes any item click just close the
            // dialog.
            if (null != listener) listener.onItemClick(adapterView, view, i, l);
            dialog.dismiss();
        }
    }
