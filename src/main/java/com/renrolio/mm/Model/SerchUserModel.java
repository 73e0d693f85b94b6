/*
 * res is directly a list of users, each with uid, name, game account and portrait.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class SerchUserModel extends BaseModel {

    public List<ResEntity> res;

    public static class ResEntity {

        public String uid;
        public String name;
        public String game_account;
        public String portrait;
    }
}
