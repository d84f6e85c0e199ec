package text.escape;

import java.util.Map;

/** Replaces the longest key found at the index by its value (commons-text's LookupTranslator). */
public class LookupTranslator extends org.apache.commons.text.translate.LookupTranslator {
    public LookupTranslator(Map<CharSequence, CharSequence> lookupMap) {
        super(lookupMap);
    }
}
