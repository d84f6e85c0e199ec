package text.escape;

import org.apache.commons.text.translate.AggregateTranslator;

/** Runs its translators in order; the first that consumes input wins (commons-text's AggregateTranslator). */
public class CharTranslator extends AggregateTranslator {
    public CharTranslator(org.apache.commons.text.translate.CharSequenceTranslator... translators) {
        super(translators);
    }
}
