package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization walks every reachable object, so each nested class here must also implement
 * Serializable or writing throws NotSerializableException.
 */
public class MatchModel extends BaseModel implements Serializable {

    public ResEntity res;

    /**
     * Top-level ids of a match link ("info" JSON of a deep link or push), read by the old home
     * screen; a list reply leaves them null.
     */
    public String match_id;
    public String sign_id;
    public String pk_id;

    /**
     * No serialVersionUID is declared, so adding or removing a field changes the computed one and
     * old serialized copies fail to read back.
     */
    public static class ResEntity implements Serializable {

        public String total;
        public int page;
        public int total_page;
        public List<ListEntity> list;

        public static class ListEntity implements Serializable {

            public String match_id;
            public String name_cn;
            public String game_id;
            public String start_date_msg;
            public String server_name;
            public String status;
            public String official_match;
        }
    }
}
