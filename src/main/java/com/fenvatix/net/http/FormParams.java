/*
 * Builds a multipart/form-data body in memory: each field or file is encoded at once into a byte
 * buffer as a boundary-delimited part. finish() appends the closing boundary and freezes the bytes
 * into content. getContentLength, getContent and writeTo all read the same bytes, so the body can
 * be sent more than once. Called before finish(), they read the buffer so far, without the closing
 * boundary.
 */
package com.fenvatix.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.fenvatix.util.io.StreamUtils;

import org.apache.http.entity.AbstractHttpEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A multipart/form-data body: text fields, then file parts, closed by finish(). HttpRequester
 * sends it with the boundary from getBoundary in its Content-Type.
 */
public class FormParams extends AbstractHttpEntity {
    private final String charset;
    private final String boundary;
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private byte[] content;

    private FormParams(String charset) {
        this.charset = charset;
        // The boundary is "----FormBoundary" followed by the clock in hex; for example, 255 ms
        // would give "----FormBoundaryff".
        this.boundary = "----FormBoundary" + Long.toHexString(System.currentTimeMillis());
    }

    /**
     * The context is not used. The charset has to be one that String.getBytes accepts, or every
     * write throws IllegalStateException.
     */
    public static FormParams create(String charset, Context context) {
        return new FormParams(charset);
    }

    public String getBoundary() {
        return boundary;
    }

    public void addField(String name, String value) {
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"\r\n"
                + "Content-Type: text/plain; charset=" + charset + "\r\n\r\n"
                + (value == null ? "" : value) + "\r\n");
    }

    /**
     * Alias of addField with the same encoding.
     */
    public void add(String name, String value) {
        addField(name, value);
    }

    /**
     * Alias of addField with the same encoding.
     */
    public void addParam(String name, String value) {
        addField(name, value);
    }

    /**
     * A null mime type sends application/octet-stream; a null or empty file name sends the
     * file's own name. A file that cannot be read is left out.
     */
    public void addFile(String name, String path, String mimeType, String fileName) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        byte[] data;
        try {
            // The whole file is read before any header is written, so a failed read adds no
            // half-written part to the body.
            data = StreamUtils.readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return;
        }
        write("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + (TextUtils.isEmpty(fileName) ? file.getName() : fileName) + "\"\r\n"
                + "Content-Type: " + (mimeType == null ? "application/octet-stream" : mimeType)
                + "\r\n\r\n");
        // The file's bytes are written raw rather than through the charset, so binary content
        // reaches the server unchanged.
        body.write(data, 0, data.length);
        write("\r\n");
    }

    public void finish() {
        write("--" + boundary + "--\r\n");
        // Once content is set, content() returns it in preference to body, so fields or files
        // added later are still buffered but not sent. Calling finish twice appends a second
        // closing boundary to body but replaces content with the longer copy.
        content = body.toByteArray();
    }

    public void build() {
        finish();
    }

    private void write(String text) {
        try {
            body.write(text.getBytes(charset));
        } catch (IOException e) {
            // ByteArrayOutputStream does not actually fail on write, so only an unsupported
            // charset ends up here. It is rethrown unchecked so that callers of addField need no
            // try.
            throw new IllegalStateException(e);
        }
    }

    private byte[] content() {
        // Before finish() this copies the buffer on every call, so the length and the stream can
        // differ if parts are added between calls.
        return content != null ? content : body.toByteArray();
    }

    @Override
    public boolean isRepeatable() {
        // Repeatable because the bytes stay in memory and each getContent call returns a new
        // stream over them.
        return true;
    }

    @Override
    public long getContentLength() {
        return content().length;
    }

    @Override
    public InputStream getContent() {
        return new ByteArrayInputStream(content());
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content());
        out.flush();
    }

    @Override
    public boolean isStreaming() {
        return false;
    }
}
