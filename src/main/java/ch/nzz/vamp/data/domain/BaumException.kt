/*
 * An exception whose message is always the fixed text "Baum not resolved".
 */
package ch.nzz.vamp.data.domain

class BaumException : Exception("Baum not resolved")
