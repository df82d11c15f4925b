// Stands in for the Play services measurement library's task that reads the install referrer once
// its service is connected (kind 9): it holds the connection and the service; the stand-in does
// not query the referrer and unbinds nothing, as the measurement service here is a stand-in.
package j0;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object connection;
    public final Object service;
    public final Object owner;

    public a_2(int kind, Object connection, Object service, Object owner) {
        this.kind = kind;
        this.connection = connection;
        this.service = service;
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
