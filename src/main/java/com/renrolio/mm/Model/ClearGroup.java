package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class ClearGroup extends BaseModel {

    /**
     * Battle ids whose chat groups are to be cleared.
     */
    public List<String> res;
}
