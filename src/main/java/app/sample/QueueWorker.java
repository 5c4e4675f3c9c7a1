/*
 * Drains an AudioStreamer's pending chunk list in batches of at least 32, joins their bytes,
 * passes them through the owner's extract, prepare and decode steps, and adds the result to the
 * processed list. While paused it polls every 300 ms; otherwise it spins without sleeping until
 * enough chunks are pending.
 */
package app.sample;

import java.util.concurrent.CopyOnWriteArrayList;

public class QueueWorker implements Runnable {

	public final AudioStreamer owner;

	public QueueWorker(AudioStreamer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {

		while (AudioStreamer.isRunning(owner) == true) {

			if (AudioStreamer.isPaused(owner) == true) {
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				continue;
			}

			// wait until 32 chunks are pending
			if (AudioStreamer.getPendingChunks(owner).size() < 32) {
				continue;

			}

			@SuppressWarnings("unchecked")
			CopyOnWriteArrayList<ChunkData> tmpList = (CopyOnWriteArrayList<ChunkData>) AudioStreamer.getPendingChunks(owner).clone();
			// Removing just the cloned chunks keeps any added after the clone for a later batch; a
			// batch dropped by a null step below is not put back.
			AudioStreamer.getPendingChunks(owner).removeAll(tmpList);
			int totalSize = 0;
			for (ChunkData q : tmpList) {
				totalSize += q.data.length;
			}
			ByteArrayBuffer tmpBuffer = new ByteArrayBuffer(totalSize);
			for (ChunkData q : tmpList) {
				tmpBuffer.write(q.data, q.data.length);

			}

			byte[] compressed = AudioStreamer.extractPayload(owner, tmpBuffer);
			if (compressed == null) {
				// try again
				continue;
			}
			byte[] decomp = AudioStreamer.prepareChunk(owner, compressed);
			if (decomp == null) {
				continue;
			}

			decomp = AudioStreamer.decodeChunk(owner, decomp);
			if (decomp == null) {
				continue;
			}

			AudioStreamer.getProcessedChunks(owner).add(new ChunkData(decomp, tmpList.get(0).length));

		}
	}

}
