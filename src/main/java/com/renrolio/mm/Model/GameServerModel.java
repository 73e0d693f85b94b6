/*
 * A BaseModel whose res is a list of plain entries with five string fields each; no logic, and res
 * stays null until assigned.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class GameServerModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {
        public String category;
        public String full_name_cn;
        public String gid;
        public String icon;
        public String id;
    }
}
