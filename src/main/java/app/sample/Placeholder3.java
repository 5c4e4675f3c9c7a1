/*
 * Final class that declares no fields, constructors or methods.
 */
package app.sample;

public final class Placeholder3 {
}
