package markup.nodes;

import java.io.IOException;

import internal.StringUtil;

/**
 A text node.
 */
public class TextNode extends LeafNode {
    /**
     Create a new TextNode representing the supplied text.

     @param text raw text
     */
    public TextNode(String text) {
        value = text;
    }

    /**
     Tests whether the builder ends with a space.
     @return true if the builder is not empty and its last character is a space.
     */
    public static boolean lastCharIsWhitespace(StringBuilder sb) {
        // Only a plain space counts. A trailing tab or newline returns false, and so does an empty
        // builder.
        return sb.length() != 0 && sb.charAt(sb.length() - 1) == ' ';
    }

    /**
     * clone() and copyNode() both route here, so every copy path returns a TextNode built by the
     * superclass copy.
     */
    public TextNode shallowCopy() {
        return (TextNode)super.copyNode();
    }

    @Override
    public Object clone() {
        return shallowCopy();
    }

    @Override
    public Node copyNode() {
        return shallowCopy();
    }

    @Override
    public String nodeName() {
        return "#text";
    }

    @Override
    public void outerHtmlHead(final Appendable accum, int depth, Document.OutputSettings out) throws IOException {
        boolean prettyPrint = out.prettyPrint;
        Node parent = parentNode;
        Element parentElement = parent instanceof Element ? (Element) parent : null;
        boolean normaliseWhite = prettyPrint && !Element.preserveWhitespace(parent);
        boolean trimLeading = false, trimTrailing = false;

        if (normaliseWhite) {
            boolean couldSkipIndentation = parentElement != null && (parentElement.tag.isBlock || parentElement.tag.formatAsBlock);

            // Leading whitespace is trimmed for the first child of a block element, or for any
            // text sitting directly under the Document.
            trimLeading = (couldSkipIndentation && siblingIndex == 0) || parentNode instanceof Document;
            // Trailing whitespace is trimmed only when this is the last child of a block element.
            trimTrailing = couldSkipIndentation && nextSibling() == null;

            Node next = nextSibling();
            // Null for a first child or a detached node.
            Node prev = parentNode != null && siblingIndex > 0 ? parentNode.childNodes().get(siblingIndex - 1) : null;
            boolean isBlank = StringUtil.isBlank(getCoreValue());
            // blank text next to indented or block content is dropped
            if ((next instanceof Element && ((Element) next).shouldIndent(out) || (next instanceof TextNode && StringUtil.isBlank(((TextNode) next).getCoreValue())) || (prev instanceof Element && (((Element) prev).tag.isBlock || prev.normalName().equals("br")))) && isBlank)
                return;

            // Starts a new indented line when non-blank text opens a formatAsBlock parent, or when
            // text follows a br.
            if ((siblingIndex == 0 && parentElement != null && parentElement.tag.formatAsBlock && !isBlank) || (siblingIndex > 0 && prev != null && prev.normalName().equals("br"))) Node.indent(accum, depth, out);
        }

        // Whitespace is collapsed and trimmed only under pretty-print outside
        // whitespace-preserving parents. Otherwise the text is escaped as is.
        Entities.escape(accum, getCoreValue(), out, false, normaliseWhite, trimLeading, trimTrailing);
    }

    @Override
    public void outerHtmlTail(final Appendable accum, int depth, Document.OutputSettings out) throws IOException {}

    @Override
    public final String toString() { return outerHtml(); }
}
