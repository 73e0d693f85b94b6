/*
 * One address record for a user: name, mobile, address text, uid and creation time, all Strings.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class getAddressModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String ctime;
        public String address;
        public String mobile;
        public String name;
        public String uid;
    }
}
