// Stands in for the insides of firebase-components' Component (its constructor and fields are
// private): a component's name, the interfaces it provides, its dependencies, when it is made,
// its type, the factory that makes it and the events it publishes.
package qd;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class Component {
    public final String name;
    public final Set<?> providedInterfaces;
    public final Set<?> dependencies;
    public final int instantiation;
    public final int type;
    public final ComponentFactory<?> factory;
    public final Set<?> publishedEvents;

    public Component(String name, Set<?> providedInterfaces, Set<?> dependencies, int instantiation, int type,
            ComponentFactory<?> factory, Set<?> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
