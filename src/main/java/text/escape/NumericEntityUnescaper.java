package text.escape;

/** Turns &amp;#NN; and &amp;#xNN; entities back into characters (commons-text's NumericEntityUnescaper). */
public class NumericEntityUnescaper extends org.apache.commons.text.translate.NumericEntityUnescaper {
}
