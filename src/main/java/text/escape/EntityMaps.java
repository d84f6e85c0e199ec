package text.escape;

import java.util.Map;

import org.apache.commons.text.translate.EntityArrays;

/**
 * The tables Escapers' chains read, each the commons-text table that stands in the same place of
 * the same chain there (the app's names differ from commons-text's).
 */
public final class EntityMaps {
    public static final Map<CharSequence, CharSequence> BASIC_ESCAPE = EntityArrays.JAVA_CTRL_CHARS_ESCAPE;
    public static final Map<CharSequence, CharSequence> MARKUP_ESCAPE = EntityArrays.BASIC_ESCAPE;
    public static final Map<CharSequence, CharSequence> XML_EXTRA_ESCAPE = EntityArrays.APOS_ESCAPE;
    public static final Map<CharSequence, CharSequence> HTML_ESCAPE = EntityArrays.ISO8859_1_ESCAPE;
    public static final Map<CharSequence, CharSequence> HTML_EXTENDED_ESCAPE = EntityArrays.HTML40_EXTENDED_ESCAPE;
    public static final Map<CharSequence, CharSequence> HTML40_EXTENDED_UNESCAPE = EntityArrays.JAVA_CTRL_CHARS_UNESCAPE;
    public static final Map<CharSequence, CharSequence> ESCAPE_XML = EntityArrays.BASIC_UNESCAPE;
    public static final Map<CharSequence, CharSequence> UNESCAPE_XML = EntityArrays.ISO8859_1_UNESCAPE;
    public static final Map<CharSequence, CharSequence> EXTENDED_ENTITY_UNESCAPE = EntityArrays.HTML40_EXTENDED_UNESCAPE;
    public static final Map<CharSequence, CharSequence> XML_EXTRA_UNESCAPE = EntityArrays.APOS_UNESCAPE;

    private EntityMaps() {
    }
}
