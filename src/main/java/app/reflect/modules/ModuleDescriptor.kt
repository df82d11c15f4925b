package app.reflect.modules

/**
 * A module, known by its name.
 */
class ModuleDescriptor(val name: String)
