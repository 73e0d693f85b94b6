// Stand-in for JPush's internal ByteUtils: reads a 2-byte length and raw bytes from a packet.
package cn.jpush.android.report;

import cn.jpush.protocol.packet.Request;

import java.nio.ByteBuffer;

public class ByteUtils {

    public static int readLength(ByteBuffer buffer, Request request) {
        return buffer.getShort() & 0xFFFF;
    }

    public static void readBytes(ByteBuffer buffer, byte[] bytes, Request request) {
        buffer.get(bytes);
    }
}
