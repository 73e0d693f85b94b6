/*
 * Base for response models whose code, desc and msg are marked for Gson to read from JSON but not
 * write. code starts at NO_CODE unless a constructor supplies one, and toString shows only code
 * and desc.
 */
package com.renrolio.mm.http;

import com.google.gson.annotations.Expose;

public abstract class BaseModel {
	private static final int NO_CODE = 9999;
	@Expose(serialize = false, deserialize = true)
	public int code;
	@Expose(serialize = false, deserialize = true)
	public String desc;
	@Expose(serialize = false, deserialize = true)
	public String msg;

	public BaseModel() {
		code = NO_CODE;
	}

	public BaseModel(int code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "BaseModel [code=" + code + ", desc=" + desc + "]";
	}

}
