/*
 * JavaUnicodeEscaper fixed to the range 32 to 0x7f with between set to false, so code points
 * outside that range become backslash-u escapes.
 */
package text.escape;

import org.apache.commons.text.translate.JavaUnicodeEscaper;

/** Writes code points outside 32..127 as Java \\u escapes (commons-text's JavaUnicodeEscaper.outsideOf(32, 0x7f)). */
public class NonAsciiUnicodeEscaper extends JavaUnicodeEscaper {
    public NonAsciiUnicodeEscaper() {
        super(32, 0x7f, false);
    }
}
