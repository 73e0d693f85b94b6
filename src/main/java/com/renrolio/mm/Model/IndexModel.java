package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

/**
 * Home index of one game; no caller reads its fields beyond the list element type, which
 * MatchListModel reuses.
 */
public class IndexModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public List<ListEntity> list;

        public static class ListEntity {
        }
    }
}
