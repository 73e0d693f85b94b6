/*
 * An EditText subclass whose four constructors pass their arguments straight to the matching
 * EditText constructors, so it behaves like a plain EditText and can also be inflated from layout
 * XML.
 */
package com.renrolio.mm.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CusTomEdiChainView extends EditText {
	 /**
	  * The four-argument framework constructor exists only from API 21, hence the annotation;
	  * older devices go through the other three.
	  */
	 @TargetApi(21)
	    public CusTomEdiChainView(Context context, AttributeSet attrs, int defStyleAttr,
	            int defStyleRes) {
	     super(context, attrs, defStyleAttr, defStyleRes);
	    }

	    public CusTomEdiChainView(Context context) {
	     super(context);
	    }

	    public CusTomEdiChainView(Context context, AttributeSet attrs) {
	     super(context, attrs);
	    }

	    public CusTomEdiChainView(Context context, AttributeSet attrs, int defStyleAttr) {
	     super(context, attrs, defStyleAttr);
	    }
	
	
}
