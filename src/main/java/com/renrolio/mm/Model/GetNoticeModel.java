package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class GetNoticeModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Number of notices published for the match.
         */
        public String total;
        public List<ListEntity> list;

        /**
         * One published notice (pubNotice sends content).
         */
        public static class ListEntity {

            public String content;
            /**
             * Unix seconds as text.
             */
            public String time;
        }
    }
}
