// Stand-in for JPush's protocol packet Request: a packet with a header carrying its request id.
package cn.jpush.protocol.packet;

public class Request {

    public static class Header {
        private final long requestId;

        public Header(long requestId) {
            this.requestId = requestId;
        }

        public long getRequestId() {
            return requestId;
        }
    }

    private final Header header;

    public Request(long requestId) {
        this.header = new Header(requestId);
    }

    public Header getHeader() {
        return header;
    }
}
