/*
 * A BaseModel whose res lists entries holding only match_id and name_cn strings.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.util.List;

public class SerchModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity {

        public String match_id;
        public String name_cn;
    }
}
