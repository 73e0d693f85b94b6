// Stand-in for JPush's protocol Action: a server reply's type, status and payload, as
// ResponseDispatcher reads it.
package cn.jpush.protocol.dispatch;

public class Action {

    public static class Status {
        private final int code;

        public Status(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public int type;
    public Status error;
    public Object payload;
}
