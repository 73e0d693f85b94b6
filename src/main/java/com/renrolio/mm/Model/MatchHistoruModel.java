/*
 * A BaseModel whose res lists serializable entries of four strings; is_pk is kept as a string, not
 * a boolean.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class MatchHistoruModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity implements Serializable {
        public String game_id;
        public String is_pk;
        public String match_id;
        public String name_cn;
    }
}
