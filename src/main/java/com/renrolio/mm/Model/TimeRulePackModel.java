/*
 * res is a list of entries with a name, a time and a sure_time, plus an isNow flag that starts
 * false on each new entry.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class TimeRulePackModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String name;
        public String sure_time;
        public String time;

        public boolean isNow = false;
    }
}
