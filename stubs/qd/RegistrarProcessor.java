// Stands in for firebase-components' ComponentRegistrarProcessor as it reaches the components'
// insides (qd.Component): turns a registrar into the components that are registered.
package qd;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface RegistrarProcessor {
    List<Component> processRegistrar(ComponentRegistrar componentRegistrar);
}
