// Stand-in for the keyed singleton ClearableListViewModel keeps: it only holds its key.
package support;

public final class KeyedInstance {
    public final int key;

    public KeyedInstance(int key) {
        this.key = key;
    }
}
