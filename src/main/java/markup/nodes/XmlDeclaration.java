package markup.nodes;

import java.io.IOException;

import helper.Validate;

/**
 * Writes as <?name attrs?>, or as <!name attrs!> when bogus. For example, name xml with version
 * 1.0 gives <?xml version="1.0"?>.
 */
public final class XmlDeclaration extends LeafNode {
    public final boolean bogus;

    public XmlDeclaration(String name, boolean bogus) {
        // A null name is rejected before anything is stored.
        Validate.notNull(name);
        this.value = name;
        this.bogus = bogus;
    }

    @Override
    public final Object clone() {
        return (XmlDeclaration)super.copyNode();
    }

    @Override
    public final void outerHtmlTail(final Appendable accum, int depth, Document.OutputSettings out) {}

    @Override
    public final Node copyNode() {
        return (XmlDeclaration)super.copyNode();
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final void outerHtmlHead(final Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        accum.append("<").append(bogus ? "!" : "?").append(getCoreValue());
        for (Attribute attribute : attributes()) {
            String val = attribute.val;
            if (val == null) {
                val = "";
            }
            String key = attribute.key;
            // the declaration's own entry is skipped; empty values are written as a bare key
            if (!key.equals("#declaration")) {
                accum.append(' ');
                accum.append(key);
                if (!val.isEmpty()) {
                    accum.append("=\"");
                    // Values are escaped in attribute mode, inside the double quotes.
                    Entities.escape(accum, val, out, true, false, false, false);
                    accum.append('"');
                }
            }
        }
        accum.append(bogus ? "!" : "?").append(">");
    }

    @Override
    public final String toString() { return outerHtml(); }
}
