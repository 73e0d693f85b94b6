package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class IsAppealManagerModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * 0 while no appeal manager is in the battle's chat group.
         */
        public int is_online;
    }
}
