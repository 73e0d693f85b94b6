/*
 * A reply listing feed entries directly as res, each with an icon, a producer name, a time and a
 * title, all as text.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class DongTaiListModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String icon;
        public String produce_name;
        /**
         * Unix seconds as text; DateSwitchUtil parses it.
         */
        public String time;
        public String title;
    }
}
