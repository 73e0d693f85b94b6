/*
 * Holds only a list under res, typed with IndexModel's entry class, so a change to that class
 * changes these entries too.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class MatchListModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public List<IndexModel.ResEntity.ListEntity> list;

    }
}
