package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class GameModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        /**
         * Numeric text; callers parse it with Integer.parseInt.
         */
        public String gid;
        public String full_name_cn;
    }
}
