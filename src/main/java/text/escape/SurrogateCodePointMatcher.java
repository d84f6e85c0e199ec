/*
 * Reports surrogate-range code points as handled while writing nothing, so CodePointTranslator
 * drops them from the output.
 */
package text.escape;

import java.io.Writer;

import org.apache.commons.text.translate.CodePointTranslator;

public final class SurrogateCodePointMatcher extends CodePointTranslator {
	@Override
	public final boolean translate(int codePoint, Writer out) {
		return codePoint >= Character.MIN_SURROGATE && codePoint <= Character.MAX_SURROGATE;
	}
}
