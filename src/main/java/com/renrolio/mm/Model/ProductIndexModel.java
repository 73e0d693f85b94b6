/*
 * Groups banners with two product lists, listMoney and listCredit, both reusing
 * ProductListModel.ResEntity.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class ProductIndexModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {
        public List<BannerEntity> banner;
        public List<ProductListModel.ResEntity> listMoney;
        public List<ProductListModel.ResEntity> listCredit;

        public static class BannerEntity {

            public String text;
            public String pic;
            public String url;
            /**
             * order is a String, so sorting by it compares text unless it is parsed first.
             */
            public String order;
        }

    }
}
