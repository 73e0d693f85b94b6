/*
 * A TextView subclass whose four constructors pass their arguments straight to the matching
 * TextView constructors, so it behaves like a plain TextView and can also be inflated from layout
 * XML.
 */
package com.renrolio.mm.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CusTomTextChainView extends TextView {
	 /**
	  * The four-argument framework constructor exists only from API 21, hence the annotation;
	  * older devices go through the other three.
	  */
	 @TargetApi(21)
	    public CusTomTextChainView(Context context, AttributeSet attrs, int defStyleAttr,
	            int defStyleRes) {
	     super(context, attrs, defStyleAttr, defStyleRes);
	    }

	    public CusTomTextChainView(Context context) {
	     super(context);
	    }

	    public CusTomTextChainView(Context context, AttributeSet attrs) {
	     super(context, attrs);
	    }

	    public CusTomTextChainView(Context context, AttributeSet attrs, int defStyleAttr) {
	     super(context, attrs, defStyleAttr);
	    }
	
	
}
