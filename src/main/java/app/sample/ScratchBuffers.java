/*
 * Pairs an owner with two int arrays; the one-argument constructor allocates zeroed arrays of five
 * slots and three counts.
 */
package app.sample;

public class ScratchBuffers {
	public final BufferOwner owner;
	public int[] slots;
	public int[] counts;

	public ScratchBuffers(BufferOwner owner, int[] slots, int[] counts) {
		this.owner = owner;
		this.slots = slots;
		this.counts = counts;
	}

	public ScratchBuffers(BufferOwner owner) {
		this.owner = owner;
		this.slots = new int[5];
		this.counts = new int[3];
	}
}
