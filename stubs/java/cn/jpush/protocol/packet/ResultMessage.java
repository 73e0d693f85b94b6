// Stand-in for JPush's protocol packet ResultMessage: a handled Action sent on to the push handler.
package cn.jpush.protocol.packet;

import cn.jpush.protocol.dispatch.Action;

public class ResultMessage {

    public final long requestId;
    public final Action action;

    public ResultMessage(long requestId, Action action) {
        this.requestId = requestId;
        this.action = action;
    }
}
