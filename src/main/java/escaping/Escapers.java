package escaping;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import text.escape.CharSequenceTranslator;
import text.escape.CharTranslator;
import text.escape.EntityMaps;
import text.escape.Holders;
import text.escape.LookupTranslator;
import text.escape.NumericEntityEscaper;
import text.escape.NumericEntityUnescaper;
import text.escape.OctalUnescaper;
import text.escape.RangeMatcher;
import text.escape.SurrogateCodePointMatcher;
import text.escape.UnicodeUnescaper;

public final class Escapers {

    static {
        Map<CharSequence, CharSequence> jsonEscapeMap = new HashMap<>();
        jsonEscapeMap.put("\"", "\\\"");
        jsonEscapeMap.put("\\", "\\\\");

        new CharTranslator(new LookupTranslator(Collections.unmodifiableMap(jsonEscapeMap)), new LookupTranslator(EntityMaps.BASIC_ESCAPE), new NumericEntityEscaper());
    }

    static {
        Map<CharSequence, CharSequence> javaCtrlCodesEscapeMap = new HashMap<>();
        javaCtrlCodesEscapeMap.put("'", "\\'");
        javaCtrlCodesEscapeMap.put("\"", "\\\"");
        javaCtrlCodesEscapeMap.put("\\", "\\\\");
        javaCtrlCodesEscapeMap.put("/", "\\/");

        new CharTranslator(new LookupTranslator(Collections.unmodifiableMap(javaCtrlCodesEscapeMap)), new LookupTranslator(EntityMaps.BASIC_ESCAPE), new NumericEntityEscaper());
    }

    static {
        Map<CharSequence, CharSequence> javaScriptEscapeMap = new HashMap<>();
        javaScriptEscapeMap.put("\"", "\\\"");
        javaScriptEscapeMap.put("\\", "\\\\");
        javaScriptEscapeMap.put("/", "\\/");

        new CharTranslator(new LookupTranslator(Collections.unmodifiableMap(javaScriptEscapeMap)), new LookupTranslator(EntityMaps.BASIC_ESCAPE), new NumericEntityEscaper());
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

        new CharTranslator(new LookupTranslator(EntityMaps.MARKUP_ESCAPE), new LookupTranslator(EntityMaps.XML_EXTRA_ESCAPE),
                new LookupTranslator(Collections.unmodifiableMap(controlCharsRemoveMap)),
                new RangeMatcher(127, 132), new RangeMatcher(134, 159), new SurrogateCodePointMatcher());
    }

    static {
        Map<CharSequence, CharSequence> controlCharsEscapeMap = new HashMap<>();
        controlCharsEscapeMap.put("\0", "");
        controlCharsEscapeMap.put("\u000b", "&#11;");
        controlCharsEscapeMap.put("\f", "&#12;");
        controlCharsEscapeMap.put("\ufffe", "");
        controlCharsEscapeMap.put("\uffff", "");

        new CharTranslator(new LookupTranslator(EntityMaps.MARKUP_ESCAPE), new LookupTranslator(EntityMaps.XML_EXTRA_ESCAPE),
                new LookupTranslator(Collections.unmodifiableMap(controlCharsEscapeMap)), new RangeMatcher(1, 8), new RangeMatcher(14, 31),
                new RangeMatcher(127, 132), new RangeMatcher(134, 159), new SurrogateCodePointMatcher());
    }

    static {
        new CharTranslator(new LookupTranslator(EntityMaps.MARKUP_ESCAPE), new LookupTranslator(EntityMaps.HTML_ESCAPE));
        new CharTranslator(new LookupTranslator(EntityMaps.MARKUP_ESCAPE), new LookupTranslator(EntityMaps.HTML_ESCAPE), new LookupTranslator(EntityMaps.HTML_EXTENDED_ESCAPE));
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

    public static final CharTranslator escaper;

    static {
        Map<CharSequence, CharSequence> javaUnescapeMap = new HashMap<>();
        javaUnescapeMap.put("\\\\", "\\");
        javaUnescapeMap.put("\\\"", "\"");
        javaUnescapeMap.put("\\'", "'");
        javaUnescapeMap.put("\\", "");

        escaper = new CharTranslator(new OctalUnescaper(),
                new UnicodeUnescaper(),
                new LookupTranslator(EntityMaps.HTML40_EXTENDED_UNESCAPE), new LookupTranslator(Collections.unmodifiableMap(javaUnescapeMap)));
    }

    static {
        new CharTranslator(new LookupTranslator(EntityMaps.ESCAPE_XML), new LookupTranslator(EntityMaps.UNESCAPE_XML), new NumericEntityUnescaper());
        new CharTranslator(new LookupTranslator(EntityMaps.ESCAPE_XML), new LookupTranslator(EntityMaps.UNESCAPE_XML), new LookupTranslator(EntityMaps.EXTENDED_ENTITY_UNESCAPE), new NumericEntityUnescaper());
        new CharTranslator(new LookupTranslator(EntityMaps.ESCAPE_XML), new LookupTranslator(EntityMaps.XML_EXTRA_UNESCAPE), new NumericEntityUnescaper());
        new Holders.Unescaper();
        new XsiUnescaper();
    }

}
