// Stand-in for the handler-and-listener entries of media3's bandwidth meter event dispatcher: a
// listener, and a flag that stops it from getting events already on their way.
package bandwidth;

public final class ListenerEntry {
    public final Object listener;
    public boolean released;

    public ListenerEntry(Object listener) {
        this.listener = listener;
    }
}
