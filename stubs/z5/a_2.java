// Stands in for the Install Referrer library's package-private InstallReferrerClientImpl (served
// com.android.installreferrer 2.2): the connected referrer service and the client state
// (0 disconnected, 1 connecting, 2 connected, 3 closed).
package z5;

public final class a_2 {
    public da.c_2 c;
    public int a;
}
