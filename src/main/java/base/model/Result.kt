/*
 * Abstract base for result types; the out variance lets a Result<Sub> stand where a Result<Super>
 * is expected.
 */
package base.model

abstract class Result<out T>
