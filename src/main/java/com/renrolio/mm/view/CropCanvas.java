/*
 * An ImageView subclass that adds only a constructor taking a Context.
 */
package com.renrolio.mm.view;

import android.content.Context;
import android.widget.ImageView;

public class CropCanvas extends ImageView {	
    public CropCanvas(Context context) {
        super(context);
    }
}
