// Stand-in for the small object array ClearableListViewModel clears: the held elements are
// values[0] to values[size - 1]. Nothing in this app adds any.
package collections;

public final class ElementArray {
    public Object[] values = new Object[0];
    public int size;
}
