/*
 * Base for reply models; code, desc and msg carry @Expose for reading only, so Gson fills them
 * from a reply and leaves them out of output when it honors @Expose.
 */
package com.renrolio.mm.core;

import com.google.gson.annotations.Expose;

/**
 * 网络返回模型基类,所有模型必须继承此类
 *
 */
public abstract class BaseModel {

    /**
     * Set by the no-argument constructor and kept until a parsed reply or the int constructor
     * supplies another code.
     */
    private final static int NO_CODE = 9999;

    @Expose(deserialize = true, serialize = false)
    public int code;

    @Expose(deserialize = true, serialize = false)
    public String desc;

    @Expose(deserialize = true, serialize = false)
    public String msg;

    public BaseModel() {
        this.code = NO_CODE;
    }

    public BaseModel(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "BaseModel [code=" + code + ", desc=" + desc + "]";
    }

}
