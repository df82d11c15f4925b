// Stands in for Dagger's Provider (dagger is not served): makes or finds an instance.
package inject;

public interface InstanceProvider {
    Object create();
}
