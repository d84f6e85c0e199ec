package app.converter;

import gd.i_2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import lc.b0_2;
import lc.u_2;

import mc.d_2;

/**
 * Sends any value as the text String.valueOf gives it, so null is sent as "null".
 */
public final class StringRequestBodyConverter<T> implements i_2 {
    public static final StringRequestBodyConverter<Object> INSTANCE = new StringRequestBodyConverter<>();
    public static final u_2 PLAIN_TEXT_MEDIA_TYPE = u_2.a("text/plain; charset=UTF-8");

    @Override
    public final Object b(Object t) {
        String value = String.valueOf(t);
        Charset charset = StandardCharsets.UTF_8;
        u_2 contentType = PLAIN_TEXT_MEDIA_TYPE;
        if (contentType != null) {
            try {
                // Charset.forName rejects unknown or illegal names with IllegalArgumentException.
                // That case and an absent name both fall back to UTF-8 with charset=utf-8 appended
                // to the type.
                charset = contentType.c != null ? Charset.forName(contentType.c) : null;
            } catch (IllegalArgumentException e) {
                charset = null;
            }

            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                String replacement = contentType + "; charset=utf-8";

                try {
                    contentType = u_2.a(replacement);
                } catch (IllegalArgumentException e) {
                    contentType = null;
                }
            }
        }

        byte[] content = value.getBytes(charset);
        int contentLength = content.length;
        long offset = contentLength;
        long size = (long) content.length;
        byte[] emptyByteArray = d_2.a;
        // Checks offset 0 and length against the array size, which holds for an array just
        // encoded.
        if ((0L | size) >= 0L && 0L <= size && size - 0L >= offset) {
            return new b0_2(contentLength, contentType, content);
        } else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }
}
