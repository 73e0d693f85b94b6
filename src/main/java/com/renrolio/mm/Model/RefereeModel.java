/*
 * res is directly a list of users with name, game account, portrait and an is_create value kept as
 * a String.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class RefereeModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String uid;
        public String name;
        public String game_account;
        public String is_create;
        public String portrait;
    }
}
