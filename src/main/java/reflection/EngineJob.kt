package reflection

/**
 * The reflection data of one class: the Java class it reflects.
 */
class EngineJob(@JvmField val jClass: Class<*>)
