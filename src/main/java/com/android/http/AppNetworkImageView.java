/*
 * A view with nothing of its own: each of its three constructors passes its arguments straight to
 * Volley's NetworkImageView, so it behaves exactly like that view.
 */
package com.android.http;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class AppNetworkImageView extends NetworkImageView {

	public AppNetworkImageView(Context context, AttributeSet paramAttributeSet,
			int paramInt) {
		super(context, paramAttributeSet, paramInt);
	}

	public AppNetworkImageView(Context context, AttributeSet paramAttributeSet) {
		super(context, paramAttributeSet);
	}

	public AppNetworkImageView(Context context) {
		super(context);
	}
	
}
