package ixdadex

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

import owners.ViewModelOwners

/**
 * Supplies a value lazily for the fragment according to mode.
 */
class FragmentArgumentProvider(val fragment: Fragment, val mode: Int) : Lambda<Any>(0), Function0<Any> {public override fun invoke(): Any {
// these modes supply the fragment's arguments, all others an owner built from its activity
when (mode) {
0,6,10,14,18,22,27 ->{
// Missing arguments throw at once instead of producing a null.
val arguments = fragment.arguments?:throw IllegalStateException("Fragment $fragment has null arguments")
return arguments
}
else -> {
// requireActivity throws when the fragment is not attached.
val activity = fragment.requireActivity()
return ViewModelOwners.fromActivity(activity, "requireActivity()", fragment, activity)
}
}
}


}
