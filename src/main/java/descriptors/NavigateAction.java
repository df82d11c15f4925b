package descriptors;

/**
 * The module that classes not found anywhere are made up in.
 */
public interface NavigateAction {
}
