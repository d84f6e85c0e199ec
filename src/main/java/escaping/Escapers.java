package escaping;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.text.translate.AggregateTranslator;
import org.apache.commons.text.translate.EntityArrays;
import org.apache.commons.text.translate.LookupTranslator;
import org.apache.commons.text.translate.NumericEntityUnescaper;

import text.escape.CharSequenceTranslator;
import text.escape.Holders;
import text.escape.NonAsciiUnicodeEscaper;
import text.escape.OctalUnescaper;
import text.escape.EntityRangeEscaper;
import text.escape.SurrogateCodePointMatcher;
import text.escape.UnicodeUnescaper;

public final class Escapers {

    static {
        Map<CharSequence, CharSequence> escapeJavaMap = new HashMap<>();
        escapeJavaMap.put("\"", "\\\"");
        escapeJavaMap.put("\\", "\\\\");

        new AggregateTranslator(new LookupTranslator(Collections.unmodifiableMap(escapeJavaMap)), new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE), new NonAsciiUnicodeEscaper());
    }

    static {
        Map<CharSequence, CharSequence> escapeEcmaScriptMap = new HashMap<>();
        escapeEcmaScriptMap.put("'", "\\'");
        escapeEcmaScriptMap.put("\"", "\\\"");
        escapeEcmaScriptMap.put("\\", "\\\\");
        escapeEcmaScriptMap.put("/", "\\/");

        new AggregateTranslator(new LookupTranslator(Collections.unmodifiableMap(escapeEcmaScriptMap)), new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE), new NonAsciiUnicodeEscaper());
    }

    static {
        Map<CharSequence, CharSequence> escapeJsonMap = new HashMap<>();
        escapeJsonMap.put("\"", "\\\"");
        escapeJsonMap.put("\\", "\\\\");
        escapeJsonMap.put("/", "\\/");

        new AggregateTranslator(new LookupTranslator(Collections.unmodifiableMap(escapeJsonMap)), new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_ESCAPE), new NonAsciiUnicodeEscaper());
    }

    static {
        Map<CharSequence, CharSequence> controlCharsRemoveMap = new HashMap<>();
        controlCharsRemoveMap.put("\0", "");
        controlCharsRemoveMap.put("\u0001", "");
        controlCharsRemoveMap.put("\u0002", "");
        controlCharsRemoveMap.put("\u0003", "");
        controlCharsRemoveMap.put("\u0004", "");
        controlCharsRemoveMap.put("\u0005", "");
        controlCharsRemoveMap.put("\u0006", "");
        controlCharsRemoveMap.put("\u0007", "");
        controlCharsRemoveMap.put("\b", "");
        controlCharsRemoveMap.put("\u000b", "");
        controlCharsRemoveMap.put("\f", "");
        controlCharsRemoveMap.put("\u000e", "");
        controlCharsRemoveMap.put("\u000f", "");
        controlCharsRemoveMap.put("\u0010", "");
        controlCharsRemoveMap.put("\u0011", "");
        controlCharsRemoveMap.put("\u0012", "");
        controlCharsRemoveMap.put("\u0013", "");
        controlCharsRemoveMap.put("\u0014", "");
        controlCharsRemoveMap.put("\u0015", "");
        controlCharsRemoveMap.put("\u0016", "");
        controlCharsRemoveMap.put("\u0017", "");
        controlCharsRemoveMap.put("\u0018", "");
        controlCharsRemoveMap.put("\u0019", "");
        controlCharsRemoveMap.put("\u001a", "");
        controlCharsRemoveMap.put("\u001b", "");
        controlCharsRemoveMap.put("\u001c", "");
        controlCharsRemoveMap.put("\u001d", "");
        controlCharsRemoveMap.put("\u001e", "");
        controlCharsRemoveMap.put("\u001f", "");
        controlCharsRemoveMap.put("\ufffe", "");
        controlCharsRemoveMap.put("\uffff", "");

        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_ESCAPE), new LookupTranslator(EntityArrays.APOS_ESCAPE),
                new LookupTranslator(Collections.unmodifiableMap(controlCharsRemoveMap)),
                new EntityRangeEscaper(127, 132), new EntityRangeEscaper(134, 159), new SurrogateCodePointMatcher());
    }

    static {
        Map<CharSequence, CharSequence> controlCharsEscapeMap = new HashMap<>();
        controlCharsEscapeMap.put("\0", "");
        controlCharsEscapeMap.put("\u000b", "&#11;");
        controlCharsEscapeMap.put("\f", "&#12;");
        controlCharsEscapeMap.put("\ufffe", "");
        controlCharsEscapeMap.put("\uffff", "");

        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_ESCAPE), new LookupTranslator(EntityArrays.APOS_ESCAPE),
                new LookupTranslator(Collections.unmodifiableMap(controlCharsEscapeMap)), new EntityRangeEscaper(1, 8), new EntityRangeEscaper(14, 31),
                new EntityRangeEscaper(127, 132), new EntityRangeEscaper(134, 159), new SurrogateCodePointMatcher());
    }

    static {
        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_ESCAPE), new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE));
        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_ESCAPE), new LookupTranslator(EntityArrays.ISO8859_1_ESCAPE), new LookupTranslator(EntityArrays.HTML40_EXTENDED_ESCAPE));
        new Holders.Escaper();
    }

    public static final class XsiUnescaper extends CharSequenceTranslator {
        @Override
        public final int translate(final CharSequence input, final int index, final StringWriter out) throws IOException {
            if (index != 0) {
                throw new IllegalStateException("XsiUnescaper should never reach the [1] index");
            } else {
                String result = input.toString();
                int next = 0;
                int last = 0;

                while (true) {
                    // drop each backslash and keep the character that follows it
                    while ((next = result.indexOf(92, next)) != -1) {
                        if (next > last) {
                            out.write(result.substring(last, next));
                        }

                        last = next + 1;
                        next += 2;
                    }

                    if (last < result.length()) {
                        out.write(result.substring(last));
                    }

                    return Character.codePointCount(input, 0, input.length());
                }
            }
        }
    }

    static {
        Map<CharSequence, CharSequence> shCtrlCodesEscapeMap = new HashMap<>();
        shCtrlCodesEscapeMap.put("|", "\\|");
        shCtrlCodesEscapeMap.put("&", "\\&");
        shCtrlCodesEscapeMap.put(";", "\\;");
        shCtrlCodesEscapeMap.put("<", "\\<");
        shCtrlCodesEscapeMap.put(">", "\\>");
        shCtrlCodesEscapeMap.put("(", "\\(");
        shCtrlCodesEscapeMap.put(")", "\\)");
        shCtrlCodesEscapeMap.put("$", "\\$");
        shCtrlCodesEscapeMap.put("`", "\\`");
        shCtrlCodesEscapeMap.put("\\", "\\\\");
        shCtrlCodesEscapeMap.put("\"", "\\\"");
        shCtrlCodesEscapeMap.put("'", "\\'");
        shCtrlCodesEscapeMap.put(" ", "\\ ");
        shCtrlCodesEscapeMap.put("\t", "\\\t");
        shCtrlCodesEscapeMap.put("\r\n", "");
        shCtrlCodesEscapeMap.put("\n", "");
        shCtrlCodesEscapeMap.put("*", "\\*");
        shCtrlCodesEscapeMap.put("?", "\\?");
        shCtrlCodesEscapeMap.put("[", "\\[");
        shCtrlCodesEscapeMap.put("#", "\\#");
        shCtrlCodesEscapeMap.put("~", "\\~");
        shCtrlCodesEscapeMap.put("=", "\\=");
        shCtrlCodesEscapeMap.put("%", "\\%");
        new LookupTranslator(Collections.unmodifiableMap(shCtrlCodesEscapeMap));
    }

    public static final AggregateTranslator javaUnescaper;

    static {
        Map<CharSequence, CharSequence> javaUnescapeMap = new HashMap<>();
        javaUnescapeMap.put("\\\\", "\\");
        javaUnescapeMap.put("\\\"", "\"");
        javaUnescapeMap.put("\\'", "'");
        javaUnescapeMap.put("\\", "");

        javaUnescaper = new AggregateTranslator(new OctalUnescaper(),
                new UnicodeUnescaper(),
                new LookupTranslator(EntityArrays.JAVA_CTRL_CHARS_UNESCAPE), new LookupTranslator(Collections.unmodifiableMap(javaUnescapeMap)));
    }

    static {
        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_UNESCAPE), new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE), new NumericEntityUnescaper());
        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_UNESCAPE), new LookupTranslator(EntityArrays.ISO8859_1_UNESCAPE), new LookupTranslator(EntityArrays.HTML40_EXTENDED_UNESCAPE), new NumericEntityUnescaper());
        new AggregateTranslator(new LookupTranslator(EntityArrays.BASIC_UNESCAPE), new LookupTranslator(EntityArrays.APOS_UNESCAPE), new NumericEntityUnescaper());
        new Holders.Unescaper();
        new XsiUnescaper();
    }

}
