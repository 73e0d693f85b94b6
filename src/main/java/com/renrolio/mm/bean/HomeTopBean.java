/*
 * Describes one selectable game: a drawable resource id, a name, an id string and a selection
 * flag, all set by the constructor. It is Serializable, so it can be written with Java object
 * serialization.
 */
package com.renrolio.mm.bean;

import java.io.Serializable;

public class HomeTopBean implements Serializable {

    public HomeTopBean(int logo, String game_id, String name, boolean isselect) {
        this.logo = logo;
        this.game_id = game_id;
        this.name = name;
        this.isselect = isselect;
    }


    public boolean isselect;
    //图片id
    public int logo;
    //游戏name
    public String name;
    //游戏id
    public String game_id;


}
