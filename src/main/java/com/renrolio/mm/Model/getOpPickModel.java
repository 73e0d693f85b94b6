/*
 * Holds a list that reuses GetHeroModel's ResEntity type, so it changes along with that class.
 */
package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

import java.util.List;

public class getOpPickModel extends BaseModel {

    public ResEntity res;

    public static class ResEntity {
        public List<GetHeroModel.ResEntity> op_pick_hero;
    }
}
