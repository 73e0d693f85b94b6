// Stand-in for JPush's protocol model SessionInfo: a push session's id and server details.
package cn.jpush.proto.model;

public class SessionInfo {

    private final long sessionId;
    private final long serverTime;
    private final String serverVersion;
    private final String serverInfo;

    private SessionInfo(Builder b) {
        sessionId = b.sessionId;
        serverTime = b.serverTime;
        serverVersion = b.serverVersion;
        serverInfo = b.serverInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getSessionId() {
        return sessionId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getServerInfo() {
        return serverInfo;
    }

    public static class Builder {
        private long sessionId;
        private long serverTime;
        private String serverVersion;
        private String serverInfo;

        public Builder setSessionId(long sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setServerTime(long serverTime) {
            this.serverTime = serverTime;
            return this;
        }

        public Builder setServerVersion(String serverVersion) {
            this.serverVersion = serverVersion;
            return this;
        }

        public Builder setServerInfo(String serverInfo) {
            this.serverInfo = serverInfo;
            return this;
        }

        public SessionInfo build() {
            return new SessionInfo(this);
        }
    }
}
