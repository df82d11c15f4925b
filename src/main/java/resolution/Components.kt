package resolution

/** The services that deserializing a container's members uses. */
class Components(@JvmField val annotationLoader: AnnotationLoader)
