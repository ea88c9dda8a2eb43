/*
 * Implements a delimiter handler for single-character emphasis markers, where the same character
 * opens and closes and runs of one or more count. getDelimiterUse decides how many characters a
 * pair of runs may use (0, 1 or 2). process then wraps the nodes between the matched opener and
 * closer in an emphasis or strong emphasis node.
 */
package emphasis;

import delimiter.DelimiterHandler;

import inline.DelimiterRun;

import node.EmphasisNode;
import node.Node;
import node.StrongEmphasisNode;
import node.TextNode;

public abstract class DelimiterProcessor implements DelimiterHandler {
    public final char delimiter;

    public DelimiterProcessor(char delimiter) {
        this.delimiter = delimiter;
    }

    @Override // DelimiterHandler
    public final char getOpeningCharacter() {
        return this.delimiter;
    }

    @Override // DelimiterHandler
    public final int getMinLength() {
        return 1;
    }

    @Override // DelimiterHandler
    public final char getClosingCharacter() {
        return this.delimiter;
    }

    /**
     * 把 opener 与 closer 之间的节点包进强调节点，并插到 opener 之后
     * */
    @Override // DelimiterHandler
    public final void process(TextNode opener, TextNode closer, int delimiterUse) {
        Node emphasis;
        String.valueOf(this.delimiter);
        // A use of 1 gives plain emphasis; any other use, such as 2, gives strong emphasis.
        if (delimiterUse == 1) {
            emphasis = new EmphasisNode();
        } else {
            emphasis = new StrongEmphasisNode();
        }
        Node node = opener.next;
        while (node != null && node != closer) {
            Node next = node.next;
            emphasis.appendChild(node);
            node = next;
        }
        // The wrapper is then spliced in by hand directly after opener, and becomes the parent's
        // last child when nothing follows it.
        emphasis.unlink();
        Node openerNext = opener.next;
        emphasis.next = openerNext;
        if (openerNext != null) {
            openerNext.prev = emphasis;
        }
        emphasis.prev = opener;
        opener.next = emphasis;
        emphasis.parent = opener.parent;
        if (emphasis.next == null) {
            emphasis.parent.lastChild = emphasis;
        }
    }

    @Override // DelimiterHandler
    public final int getDelimiterUse(DelimiterRun opener, DelimiterRun closer) {
        // Rule of three: take an opener of length 1 that can also close and a closer of length 2;
        // 2 is not a multiple of 3 but 1+2 is, so 0 means no match.
        if ((opener.canClose || closer.canOpen) && closer.originalLength % 3 != 0 && (opener.originalLength + closer.originalLength) % 3 == 0) {
            return 0;
        }
        // Otherwise the match is strong only when both runs still hold at least two characters, so
        // lengths 3 and 1 give 1.
        return (opener.length < 2 || closer.length < 2) ? 1 : 2;
    }
}
