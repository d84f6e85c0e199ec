package text.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

import org.apache.commons.text.translate.CodePointTranslator;

/** Consumes each code point the subclass matches, keeping what it writes (commons-text's CodePointTranslator). */
public abstract class CodePointMatcher extends CodePointTranslator {
    public abstract boolean isSurrogate(int codePoint, StringWriter out);

    @Override
    public final boolean translate(int codePoint, Writer out) throws IOException {
        StringWriter buffer = new StringWriter();
        boolean matched = isSurrogate(codePoint, buffer);
        out.write(buffer.toString());
        return matched;
    }
}
