package com.renrolio.mm.Model;

import com.renrolio.mm.core.BaseModel;

/**
 * A gamer profile (getGamerByUidAndGameId) as read by the chat user-info providers and the older
 * name dialogs.
 */
public class GamerModel extends BaseModel {

    /**
     * 0 when res holds the gamer; otherwise dialog holds the message to show.
     */
    public int status;
    public String dialog;
    /**
     * Null unless the server asks for an action; its type is then shown.
     */
    public CommandEntity command;
    public ResEntity res;

    public static class CommandEntity {

        public String type;
    }

    public static class ResEntity {

        public String name;
        public String portrait;
    }
}
