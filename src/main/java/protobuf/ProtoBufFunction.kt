package protobuf

/**
 * A function as stored in class metadata: its name and the names of its value parameters.
 */
class ProtoBufFunction(val name: String, val parameterNames: List<String>)
