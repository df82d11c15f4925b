// Stands in for kotlin-reflect's JavaArrayType (kotlin.reflect.jvm.internal.impl.load.java.structure),
// under the name the shared lambda class (androidx/lifecycle/j1_2, case 19) uses.
package javamodel

interface ArrayTypeModel
