/*
 * A pair of SinglePassTranslators that quote or unquote a whole CSV value through commons-text
 * StringEscapeUtils; each accepts only index 0.
 */
package text.escape;

import java.io.StringWriter;

import org.apache.commons.text.StringEscapeUtils;

/** CSV quoting and unquoting of a whole value (commons-text's CSV translators). */
public final class Holders {
    private Holders() {
    }

    public static final class Escaper extends SinglePassTranslator {
        @Override
        public void translateWhole(CharSequence input, StringWriter out) {
            // The whole input is converted to a String and treated as one value; the consumed
            // count is reported by SinglePassTranslator.
            out.write(StringEscapeUtils.escapeCsv(input.toString()));
        }
    }

    public static final class Unescaper extends SinglePassTranslator {
        @Override
        public void translateWhole(CharSequence input, StringWriter out) {
            out.write(StringEscapeUtils.unescapeCsv(input.toString()));
        }
    }
}
