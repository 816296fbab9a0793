// Stand-in for a Facebook SDK internal node kept under a key.
package nodes;

public class NamedNode {
    public final String key;

    public NamedNode(String key) {
        this.key = key;
    }
}
