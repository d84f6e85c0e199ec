package text.escape;

import java.io.IOException;
import java.io.StringWriter;

public final class UnicodeUnescaper extends CharSequenceTranslator {
	@Override
	public final int translate(CharSequence input, int index, StringWriter out) throws IOException {
		if(input.charAt(index) == '\\' && index + 1 < input.length() && input.charAt(index + 1) == 'u') {
			int len = 2;
			while(index + len < input.length() && input.charAt(index + len) == 'u')
				len++;
			
			if(index + len < input.length() && input.charAt(index + len) == '+')
				len++;
			
			int beginIndex = index + len;
			int endIndex = beginIndex + 4;
			
			if(endIndex > input.length())
				throw new IllegalArgumentException("Less than 4 hex digits in unicode value: '" + input.subSequence(index, input.length()) + "' due to end of CharSequence");
			
			CharSequence hex = input.subSequence(beginIndex, endIndex);
			
			try {
				int codepoint = Integer.parseInt(hex.toString(), 16);
				// Four hex digits give at most FFFF, so the cast to char loses nothing.
				out.write((char)codepoint);
			} catch(NumberFormatException nfe) {
				throw new IllegalArgumentException("Unable to parse unicode value: " + hex, nfe);
			}
			
			return len + 4;
		}
		else
			return 0;
	}
}
