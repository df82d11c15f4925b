/*
 * A function object that runs one of several unrelated actions, chosen by its kind code. It reads
 * its three untyped slots as whatever types that action needs. Kind 0 shows a dialog fragment, and
 * kind 1 finds the Java generic supertype that matches a Kotlin supertype. Kind 2 parses a
 * protobuf message, kind 3 builds a sealed-class serial descriptor, and any other kind works on
 * certificate lists through a bridge's cleaner. Callers must pass slot types that match the kind,
 * or invoke fails with a cast exception.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.webview2

import androidx.fragment.app.FragmentActivity
import app.lambdas.SwitchLambda
import base.ReflectionException
import classifiers.ClassDescriptor
import classifiers.ClassifierDescriptor
import deserialization.ProtoSource
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser
import kotlin.reflect.jvm.internal.impl.protobuf.Parser
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import protocol.ProtoProtocol
import reflection.EngineJob
import reflection.OverlayClickListener
import reflection.ShareJob
import tls.CertificateSource
import tls.ItemCollector
import tls.WebViewBridge
import types.KotlinType
import ui.ProgressState

/**
 * kind selects the branch in invoke, and target, first and second mean something different in each
 * branch.
 */
class SwitchingSupplier(
    private val kind: Int,
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (this.kind) {
            // Shows the fragment through the activity's fragment manager, using the progress
            // state's tag as the transaction tag, and returns Unit.
            0 -> ((this.target as WebViewDialogFragment).show(
                (this.first as FragmentActivity).supportFragmentManager,
                (this.second as ProgressState).tag,
            )) as Any
            1 -> {
                val classifier: ClassifierDescriptor =
                    (this.target as KotlinType).typeConstructor().declarationDescriptor() as ClassifierDescriptor
                // Only class descriptors can be turned into a Java class, so any other classifier
                // is rejected here.
                if (classifier !is ClassDescriptor) {
                    throw ReflectionException("Supertype not a class: $classifier", 2)
                }
                val superClass: Class<*> =
                    ShareJob.toJavaClass(classifier)
                        ?: throw ReflectionException(
                            "Unsupported superclass of ${this.first as OverlayClickListener}: $classifier",
                            2,
                        )
                val data: EngineJob = this.second as EngineJob
                // If the direct superclass matches, its generic form is returned. Otherwise the
                // class is looked up among the implemented interfaces.
                if (data.jClass.superclass == superClass) {
                    data.jClass.genericSuperclass
                } else {
                    // indexOf gives -1 when the class is not an implemented interface. Java
                    // reflection keeps genericInterfaces in the same order as interfaces, so a
                    // found index is valid in both arrays.
                    val index: Int = data.jClass.interfaces.indexOf(superClass)
                    if (index < 0) throw ReflectionException("No superclass of ${this.first as OverlayClickListener} in Java reflection for $classifier", 2)
                    data.jClass.genericInterfaces[index]
                }
            }

            // Passes the protocol's extension registry so the parser can read extension fields in
            // the byte stream.
            2 -> ((this.target as Parser<*>) as AbstractParser<*>).parseFrom(
                this.first as ByteArrayInputStream,
                (((this.second as ProtoSource).storage.protocol as ProtoProtocol).extensionRegistry),
            )

            // target is the descriptor's serial name, and the descriptor has no type parameters.
            // The builder gets the sealed serializer and the subclass serializers.
            3 -> ((buildSerialDescriptor(
                this.target as String,
                PolymorphicKind.SEALED,
                *emptyArray(),
                builder = SwitchLambda(
                    24,
                    (this.first as SealedClassSerializer<*>),
                    (this.second as Array<out KSerializer<*>>),
                ),
            )))

            else -> {
                val bridge: WebViewBridge =
                    this.target as WebViewBridge
                // With a cleaner, the certificate list is cleaned for the host name in second.
                // Without one, the list is used as it is. Each element is then cast to
                // X509Certificate.
                if (this.kind == 4) {
                    val collection: Iterable<*> =
                        (bridge.cleaner?.clean(this.second as String, this.first as List<Certificate>)
                            ?: this.first as List<Certificate>)
                    collection.map { it as X509Certificate }
                } else {
                    // This branch requires a cleaner and throws if the bridge has none. It takes
                    // the host from the collector's address and returns the cleaner's result
                    // without casting the elements.
                    val cleaner = bridge.cleaner!!
                    val certificates = (this.first as CertificateSource).certificates()
                    cleaner.clean(
                        (this.second as ItemCollector).address.host,
                        certificates,
                    )
                }
            }
        }
    }
}
