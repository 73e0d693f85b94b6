/*
 * Wraps a Bitmap decoded from a byte array, leaving it null when decoding fails or runs out of
 * memory.
 */
package com.baidu.mapapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class bv {
	private Bitmap a;

	public Bitmap a() {
		return a;
	}

	public bv() {
	        a = null;
	}

	/**
	 * A null array throws NullPointerException at data.length; undecodable bytes leave the bitmap
	 * null.
	 */
	public bv(byte data[]) {
	        a = null;
	        try {
                    a = BitmapFactory.decodeByteArray(data, 0, data.length);
	        } catch (OutOfMemoryError oome) {
	            oome.printStackTrace();
	        }
	}
}
