// Stand-in for firebase-components' ComponentRegistrarProcessor (com.google.firebase.components),
// under the name the shared dispatcher (app/dispatch/Dispatcher) implements.
package components;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarHandler {
    List processRegistrar(ComponentRegistrar registrar);
}
