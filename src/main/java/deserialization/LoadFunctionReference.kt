/*
 * Wraps MemberDeserializer.loadFunction as a two-argument function value. invoke passes the proto
 * function to the given deserializer and returns its result. name, owner and the JVM signature
 * describe the referenced method for reflection.
 */
package deserialization

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

import deserialization.MemberDeserializer

import protobuf.ProtoBufFunction

object LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, ProtoBufFunction, Any?> {override val name: String get() {return "loadFunction"};public override fun getOwner(): KDeclarationContainer {return MemberDeserializer::class}public override fun getSignature(): String {return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"}public override fun invoke(p0: MemberDeserializer, p1: ProtoBufFunction): Any {return p0.loadFunction(p1)}}
