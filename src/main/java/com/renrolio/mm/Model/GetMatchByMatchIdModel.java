package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;

/**
 * Put whole into a Bundle under "date", so it and its nested class are Serializable.
 */
public class GetMatchByMatchIdModel extends BaseModel implements Serializable {

    public ResEntity res;

    public static class ResEntity implements Serializable {

        public String name_cn;
        public String desc;
        /**
         * "1" or "0" as text; callers parse it with Integer.parseInt.
         */
        public String is_recomm;
    }
}
