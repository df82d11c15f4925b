// Stands in for an Airship factory product (com.urbanairship, not served) under the name the shared
// adapter (app/dispatch/PayloadAdapter) makes; the code calls none of its members.
package oi

class ContactFactory
