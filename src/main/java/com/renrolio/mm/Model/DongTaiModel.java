package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class DongTaiModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Count of new entries as text; "0" means nothing new.
         */
        public String total;
        public List<ListEntity> list;

        public static class ListEntity {

            /**
             * "1" plain entry, "2" check-in entry with two images.
             */
            public String template_id;
            public String icon;
            /**
             * Unix seconds as text.
             */
            public String time;
            public String match_id;
            /**
             * "1" when already read.
             */
            public String is_read;
            public ObjectEntity object;

            public static class ObjectEntity {

                /**
                 * title and content hold {1}, {2}… placeholders filled from the *_argv lists.
                 */
                public String title;
                public List<String> title_argv;
                public String content;
                public List<String> content_argv;
                public List<String> img;
                /**
                 * One flag per image; 1 marks it.
                 */
                public List<Integer> img_argv;
            }
        }
    }
}
