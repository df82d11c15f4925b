// Stands in for Airship's in-app presentations (com.urbanairship.iam, not served) under the names
// the shared adapter (app/dispatch/PayloadAdapter) checks; the code calls none of their members.
package pg

class ActionPresentation

class MessagePresentation
