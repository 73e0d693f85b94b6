// Stand-in for JPush's protocol model Route: one push server address (host, port, type, priority).
package cn.jpush.proto.model;

public class Route {

    private final String host;
    private final int port;
    private final int type;
    private final int priority;

    private Route(Builder b) {
        host = b.host;
        port = b.port;
        type = b.type;
        priority = b.priority;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }

    public int getPriority() {
        return priority;
    }

    public static class Builder {
        private String host;
        private int port;
        private int type;
        private int priority;

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Route build() {
            return new Route(this);
        }
    }
}
