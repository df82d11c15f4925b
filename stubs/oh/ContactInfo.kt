// Stands in for Airship's contact insides (com.urbanairship.contacts, not served): a contact
// identity and the contact's shared state, under the names the shared adapter
// (app/dispatch/PayloadAdapter) uses.
package oh

class ContactInfo(@JvmField val contactId: String?, @JvmField val namedUserId: String?, @JvmField val isAnonymous: Boolean)

class ContactStateProvider(@JvmField val contactManager: Any?, @JvmField val state: Any?)
