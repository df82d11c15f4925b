// Stands in for the Play services measurement library's internal upload service (not public API):
// J() is its check that the caller runs on the service's worker, which nothing here enforces.
package gb;

public class u4_2 {
    public void J() {
    }
}
