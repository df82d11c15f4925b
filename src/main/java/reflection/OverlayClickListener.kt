package reflection

/**
 * A type whose Java form is being worked out; it names itself in the messages of failed steps.
 */
interface OverlayClickListener
