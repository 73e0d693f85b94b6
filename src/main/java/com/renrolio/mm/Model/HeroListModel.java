package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;

/**
 * Hero list for the top search; callers name only the element type.
 */
public class HeroListModel extends BaseModel {

    public static class ResEntity {

        /**
         * Handed to HeroDetailActivity as a Serializable extra under "hero".
         */
        public static class HeroEntity implements Serializable {
        }
    }
}
