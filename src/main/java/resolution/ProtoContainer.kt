package resolution

import descriptors.Declaration

/** A declaration whose members are read from serialized metadata: a package or a class. */
interface ProtoContainer : Declaration
