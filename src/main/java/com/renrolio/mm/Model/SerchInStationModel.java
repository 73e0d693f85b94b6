/*
 * A BaseModel whose res lists serializable entries of four strings and an isSelect flag that
 * starts false on every new entry.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.http.BaseModel;

import java.io.Serializable;
import java.util.List;

public class SerchInStationModel extends BaseModel {
    public List<ResEntity> res;

    public static class ResEntity implements Serializable {
        public String uid;
        public String gamer_id;
        public String name;
        public String number;
        public boolean isSelect=false;

    }
}
