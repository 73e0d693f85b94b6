/*
 * res is directly a list of players rather than an object; unit_id is an int while gamer_id stays
 * a String.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class OpModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String portrait;
        public String gamer_id;
        public String name;
        public String game_account;
        public int unit_id;
    }
}
