/*
 * Final class with no fields and only a public no-argument constructor.
 */
package app.sample;

public final class EmptyHolder {
	public EmptyHolder() {
	}
}
