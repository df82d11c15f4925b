// Stands in for the Piano Composer SDK's endpoint settings (Piano is not served): the composer's
// endpoint and the API endpoint.
package qi

class a_2(val a: String, val b: String)
