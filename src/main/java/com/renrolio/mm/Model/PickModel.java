package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

/**
 * A list of items holding only a selection flag, which starts false on each new item.
 */
public class PickModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public boolean isselcect;
    }
}
