/*
 * Holds one Bitmap, set by the constructor, in a public field that stays writable.
 */
package com.renrolio.mm.eventbus;

import android.graphics.Bitmap;

public class EventBitmap {
	public Bitmap bitmap;

	public EventBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
