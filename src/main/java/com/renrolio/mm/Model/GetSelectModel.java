package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Calendar of days (and hours per day) on which match rounds can be played.
 */
public class GetSelectModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        /**
         * Server time, unix seconds; the day matching it is marked isnowtiem.
         */
        public long cur_time;
        public List<ListEntity> list;

        /**
         * One hour slot of a day.
         */
        public static class Hour {

            /**
             * Label such as "19:00".
             */
            public String H;
            /**
             * 0 when the slot cannot be chosen, 1 when it can.
             */
            public int check;
            /**
             * Selection state of the grid; not sent by the server.
             */
            public boolean isselect;
        }

        /**
         * One day; the time dialogs also build hour rows of this type by hand (no-arg constructor).
         */
        public static class ListEntity {

            /**
             * Label shown in the grid.
             */
            public String d;
            /**
             * Date text handed back as the chosen day.
             */
            public String day;
            /**
             * Unix seconds as text.
             */
            public String time;
            /**
             * 0 when the day cannot be chosen, 1 when it can.
             */
            public int check;
            public boolean isselect;
            /**
             * Set by the client on the day that holds cur_time.
             */
            public boolean isnowtiem;
            public ArrayList<HourEntity> hour;

            /**
             * The hour slots of this day; the same fields as ResEntity.Hour.
             */
            public static class HourEntity extends Hour {
            }
        }
    }
}
