/*
 * Base for translators that process the whole input in one call. The index check guarantees a
 * single call per input, and the return value tells the caller that everything was consumed.
 */
package text.escape;

import java.io.StringWriter;

/**
 * Translates the whole input in one call, so it can only start at index 0.
 */
public abstract class SinglePassTranslator extends CharSequenceTranslator {
	@Override
	public final int translate(CharSequence input, int index, StringWriter out) {
		// A non-zero index would mean resuming partway through the input, which whole-input
		// translation cannot do, so the call fails.
		if(index != 0) {
			// Anonymous classes have an empty simple name, so their full generated name is used in
			// the message instead.
			Class clazz = getClass();
			throw new IllegalArgumentException((clazz.isAnonymousClass() ? clazz.getName() : clazz.getSimpleName()) + ".translate(final CharSequence input, final int index, final Writer out) can not handle a non-zero index.");
		}

		translateWhole(input, out);
		// Returns the number of code points from index to the end.
		return Character.codePointCount(input, index, input.length());
	}

	public abstract void translateWhole(CharSequence input, StringWriter out);
}
