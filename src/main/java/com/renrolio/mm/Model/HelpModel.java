package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HelpModel extends BaseModel {

    /**
     * One help tab per entry.
     */
    public List<ResEntity> res;

    /**
     * Put into a fragment's arguments under "date", so it and ListEntity are Serializable.
     */
    public static class ResEntity implements Serializable {

        /**
         * Tab title.
         */
        public String name;
        public List<ListEntity> list;

        public static class ListEntity implements Serializable {

            /**
             * Image address of the help page.
             */
            public String img;
            public String name;
        }
    }
}
