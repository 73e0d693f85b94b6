package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

/**
 * Scores that can be reported for a battle; each entry is one "left:right" row.
 */
public class getMypointModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {
        public String left;
        public String right;
    }
}
