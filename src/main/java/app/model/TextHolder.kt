/*
 * Mutable holder for a nullable string that may be replaced later.
 */
package app.model

class TextHolder(var text: String?)
