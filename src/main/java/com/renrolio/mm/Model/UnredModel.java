/*
 * Holds a refresh_tree String and an int num that reads 0 when never set.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

public class UnredModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String refresh_tree;
        public int num;
    }
}
