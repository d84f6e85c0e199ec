/*
 * CodePointTranslator that hands each code point to a commons-text NumericEntityEscaper built once
 * in the constructor for the range lo to hi.
 */
package text.escape;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.text.translate.CodePointTranslator;
import org.apache.commons.text.translate.NumericEntityEscaper;

/** Writes code points from lo to hi as &amp;#NN; entities (commons-text's NumericEntityEscaper.between). */
public class EntityRangeEscaper extends CodePointTranslator {
    private final NumericEntityEscaper range;

    public EntityRangeEscaper(int lo, int hi) {
        range = NumericEntityEscaper.between(lo, hi);
    }

    @Override
    public boolean translate(int codePoint, Writer out) throws IOException {
        // Returns true when the code point lay in the range and was written as an entity, and
        // false to leave it to the caller.
        return range.translate(codePoint, out);
    }
}
