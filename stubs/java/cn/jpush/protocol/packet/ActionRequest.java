// Stand-in for JPush's protocol packet ActionRequest: a request carrying a decoded Action.
package cn.jpush.protocol.packet;

import cn.jpush.protocol.dispatch.Action;

public class ActionRequest extends Request {

    private final Action action;

    public ActionRequest(long requestId, Action action) {
        super(requestId);
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
