package text.escape;

import java.io.StringWriter;

public final class SurrogateCodePointMatcher extends CodePointMatcher {
	@Override
	public final boolean isSurrogate(int codePoint, StringWriter out) {
		// Covers high and low surrogates alike, U+D800 to U+DFFF inclusive.
		return codePoint >= Character.MIN_SURROGATE && codePoint <= Character.MAX_SURROGATE;
	}
}
