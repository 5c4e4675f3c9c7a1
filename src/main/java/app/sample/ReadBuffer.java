/*
 * Holds a byte array with public position, mark and count fields.
 */
package app.sample;

public class ReadBuffer {
	public int position = 0;
	public int mark = -1;
	public int count = 0;
	public byte[] data = null;
}
