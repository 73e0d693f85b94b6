package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class GetHeroModel extends BaseModel {

    public List<ResEntity> res;

    /**
     * One hero; also the element type of getOpPickModel and GetBattleBanPickModel hero lists.
     */
    public static class ResEntity {

        public String hero_id;
        public String full_name_cn;
        /**
         * Relative path, joined to NetDomainName.IMAGE_BASR_URL.
         */
        public String protrait;
        /**
         * Selection state of the pick/ban grids; not sent by the server.
         */
        public boolean isselcect;
    }
}
