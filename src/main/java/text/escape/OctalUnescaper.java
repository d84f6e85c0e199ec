/*
 * Translator step that decodes one octal escape at index: a backslash followed by one to three
 * octal digits. Three digits are read only when the first is 0–3, which keeps the value at most
 * 0377 (255). It writes the decoded char and returns the number of input chars consumed, or 0 when
 * index does not start such an escape.
 */
package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public final class OctalUnescaper extends CharSequenceTranslator {
	@Override
	public final int translate(CharSequence input, int index, StringWriter out) throws IOException {
		// Number of chars after the backslash, used to bound each lookahead.
		int remaining = input.length() - index - 1;
		StringBuilder builder = new StringBuilder();
		if(input.charAt(index) == '\\' && remaining > 0 && input.charAt(index + 1) >= '0' && input.charAt(index + 1) <= '7') {
			builder.append(input.charAt(index + 1));
			if(remaining > 1 && input.charAt(index + 2) >= '0' && input.charAt(index + 2) <= '7') {
				builder.append(input.charAt(index + 2));
				if(remaining > 2 && input.charAt(index + 1) >= '0' && input.charAt(index + 1) <= '3' && input.charAt(index + 3) >= '0' && input.charAt(index + 3) <= '7')
					builder.append(input.charAt(index + 3));
			}
			// Example: "\101" reads all three digits, parses 101 octal as 65 and returns 4; "\477"
			// stops at "47" (39) because 4 > 3, and returns 3.
			out.write(Integer.parseInt(builder.toString(), 8));
			return 1 + builder.length();
		} else
			return 0;
	}
}
