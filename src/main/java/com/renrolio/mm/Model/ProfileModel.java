/*
 * Serializable holder for three account values, exchange, money and credits, all kept as Strings.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;

public class ProfileModel extends BaseModel implements Serializable {

    public ResEntity res;

    public static class ResEntity implements Serializable {

        public String exchange;
        public String money;
        public String credits;
    }
}
