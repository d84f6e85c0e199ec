/*
 * Adapter between commons-text's Writer-based translate and subclasses that write only to a
 * StringWriter.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * commons-text's CharSequenceTranslator for the app's translators, which write to a StringWriter.
 */
public abstract class CharSequenceTranslator extends org.apache.commons.text.translate.CharSequenceTranslator {
    public abstract int translate(CharSequence input, int index, StringWriter out) throws IOException;

    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        // A StringWriter is passed straight through. Any other Writer gets a temporary buffer
        // whose text is copied to out after the subclass returns.
        StringWriter buffer = out instanceof StringWriter ? (StringWriter) out : new StringWriter();
        int consumed = translate(input, index, buffer);
        if (buffer != out) {
            out.write(buffer.toString());
        }
        // The count of consumed code points comes unchanged from the subclass.
        return consumed;
    }
}
