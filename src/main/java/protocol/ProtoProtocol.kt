package protocol

import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite

/**
 * The serialization protocol of stored declarations: the extensions known when reading them.
 */
class ProtoProtocol(@JvmField val extensionRegistry: ExtensionRegistryLite)
