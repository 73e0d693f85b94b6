/*
 * Reads and writes the string and integer fields of packets. Strings go out as a two-byte
 * big-endian length followed by their bytes in a class-wide charset. They come back either through
 * a length read by ByteUtils or through readShortString's own unsigned short prefix. The charset
 * name is unmasked once in the static initializer, which the class loader runs before any method
 * is used.
 */
package cn.jpush.protocol.codec;

import cn.jpush.android.report.ByteUtils;
import cn.jpush.protocol.packet.Request;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class PacketCodec {
	private static final String charset;

	public static String readString(ByteBuffer buffer, Request request) {
		String string = null;
		// The length and the body both come from ByteUtils, which is also handed the request.
		byte[] strbyte = new byte[ByteUtils.readLength(buffer, request)];
		ByteUtils.readBytes(buffer, strbyte, request);
		try {
			string = new String(strbyte, charset);
		} catch (UnsupportedEncodingException e) {

		}
		return string;
	}

	public static void writeInt(byte[] src, int value, int offset) {
		// Big-endian order: 0x01020304 is written as 01 02 03 04 into src[offset] to
		// src[offset+3].
		byte[] b = {(byte) (value >>> 0x18),
				(byte) (value >>> 0x10), (byte) (value >>> 8),
				(byte) (value >>> 0) };
		System.arraycopy(b, 0, src, offset, 4);
	}

	public static void writeBytes(byte[] src, String value, int offset) {
		// Uses the platform default charset, unlike the other string methods here.
		byte[] b = value.getBytes();
		System.arraycopy(b, 0, src, offset, b.length);
	}

	public static byte[] encodeString(String string) {
		if ((string != null) && (!"".equals(string))) {
			byte[] strbyte = null;
			try {
				strbyte = string.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
			}
			// The length is cast to short for a two-byte prefix; five encoded bytes give the
			// prefix 00 05 and a 7-byte result.
			short len = (short) strbyte.length;
			byte[] encoded = new byte[len + 2];
			byte[] lenbyte = { (byte) (len >>> 8), (byte) len };
			System.arraycopy(lenbyte, 0, encoded, 0, 2);
			System.arraycopy(strbyte, 0, encoded, 2, len);
			return encoded;
		} else {
			// A null string and an empty string both encode as a zero length with no body.
			byte[] encoded = { 0, 0 };
			return encoded;
		}
	}

	public static byte[] readRemaining(ByteBuffer buffer) {
		byte[] payload = new byte[buffer.remaining()];
		buffer.get(payload);
		return payload;
	}

	public static String readShortString(ByteBuffer buffer) {
		// Masking with 0xFFFF reads the prefix as unsigned, so 0x8000 gives 32768 rather than a
		// negative length.
		int strlen = buffer.getShort() & 0xFFFF;
		String string = null;
		// A length longer than what remains returns null and leaves the body unread, though the
		// two prefix bytes are already consumed.
		if (strlen > buffer.remaining()) {
			return string;
		}
		byte[] strbyte = new byte[strlen];
		buffer.get(strbyte);
		try {
			string = new String(strbyte, charset);
		} catch (UnsupportedEncodingException e) {
		}
		return string;
	}

	// The charset name is stored XOR-masked with a repeating five-character key.
	static {
		String regStr = "";
		char[] valuelist = regStr.toCharArray();
		int valuelistsize = valuelist.length;
		for (int i = 0; i < valuelistsize; i++) {
			// The key character is chosen by position modulo 5.
			int k = i % 5;
			int c = 0;
			if (k == 0) {
				c = 'e';
			} else if (k == 1) {
				c = 'N';
			} else if (k == 2) {
				c = 'X';
			} else if (k == 3) {
				c = '`';
			} else {
				c = 'A';
			}
			valuelist[i] = (char) (valuelist[i] ^ c);
		}
		charset = new String(valuelist).intern();
	}
}
