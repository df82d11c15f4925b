// Stands in for kotlinx.coroutines' private ThreadState (kotlinx.coroutines.internal, ThreadContext.kt),
// the state that the thread-context fold lambdas (app/di2/FunctionTable) pass along; the code calls
// none of its members.
package kotlinx.coroutines.internal

class z_2
