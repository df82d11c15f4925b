// Stand-in for Airship (com.urbanairship, not served): the type of a plain form (FormType.Form).
package app.flow.viewmodel;

public final class FormStatus {
}
