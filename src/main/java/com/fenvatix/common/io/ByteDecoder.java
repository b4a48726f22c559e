package com.fenvatix.common.io;

import com.fenvatix.util.io.StreamUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Unpacks a response body: a gzip body is inflated, any other body is returned as it is.
 */
public class ByteDecoder {

    public static byte[] decode(byte[] data) throws IOException {
        if (data == null || data.length < 2 || (data[0] & 0xff) != 0x1f || (data[1] & 0xff) != 0x8b) {
            return data;
        }
        return StreamUtils.readBytes(new GZIPInputStream(new ByteArrayInputStream(data)));
    }
}
