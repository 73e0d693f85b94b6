/*
 * Holds a total as a String and a list whose element type is left open, so entries read only as
 * Object.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class UnReadModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {

        public String total;
        public List<?> list;
    }

}
