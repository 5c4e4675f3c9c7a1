/*
 * Declares a final class with no members, so it carries no state and has no behaviour.
 */
package app.sample;

public final class EmptyHolder2 {
}
