/*
 * A Layer II subband where each of two channels has its own allocation. The first channel uses
 * allocation and the inherited scales; the second uses channelCount, blockType, scaleA to scaleC
 * and its own quantizer in stepSizes, tableSelect, gains, offsets and groupingTables[1]. Each read
 * step takes the first channel's bits, then the second's.
 */
package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.Header;

public class Layer2StereoSubband extends Layer2Subband {
	public int channelCount;
	public int blockType;

	public float scaleA;
	public float scaleB;
	public float scaleC;

	public float samples[] = new float[3];
	public int tableSelect[] = {0};
	public float stepSizes[] = {0};
	public float gains[] = { 0 };
	public float offsets[] = { 0 };

	@Override
	public void readSelection(Bitstream bitstream, Crc16 previousCrc) {
		if(allocation != 0) {
			scaleSelection = bitstream.get_bits(2);
			if (previousCrc != null) {
				previousCrc.add_bits(scaleSelection, 2);
			}
		}
		if(channelCount != 0) {
			blockType = bitstream.get_bits(2);
			if (previousCrc != null) {
				previousCrc.add_bits(blockType, 2);
			}
		}
	}

	@Override
	public boolean writeSample(int channelNo, SampleBuffer in0,
			SampleBuffer in1) {
		boolean ret = super.writeSample(channelNo, in0, in1);

		if(channelCount != 0 && channelNo != 1)
		{
			float scale;
			// The base call has already advanced sampleIndex, so index minus one is the position
			// just written for the first channel. Ungrouped values still need the (s + D) * C
			// step, which grouped tables already include.
			float inv_s = samples[sampleIndex -1];
			if (groupingTables[1] == null)
				inv_s = (inv_s + offsets[0]) * gains[0];

			if (subbandNumber <= 4)
				scale = scaleC;
			else if (subbandNumber <= 8)
				scale = scaleA;
			else
				scale = scaleB;

			if(channelNo == 0)
				in1.putSample(scale*inv_s, outputIndex);
			else
				in0.putSample(scale*inv_s, outputIndex);
		}
		return ret;

	}

	public Layer2StereoSubband(int halfTab) {
		super(halfTab);
	}

	@Override
	public void readScaleFactor(Bitstream stream, Header header) {
		super.readScaleFactor(stream, header);

		if (channelCount != 0)
		{
			// blockType에 따라 읽는 스케일 값의 수가 다르다.
			switch (blockType)
			{
			// Each 6-bit read is one scale-factor index: case 0 reads three (scaleC, then scaleA,
			// then scaleB), cases 1 and 3 read two, and case 2 reads one.
			case 0:
				scaleC = scaleFactors[stream.get_bits(6)];
				scaleA = scaleB = scaleFactors[stream.get_bits(6)];
				scaleB = scaleFactors[stream.get_bits(6)];
				break;
			case 1:
				scaleC = scaleA = scaleFactors[stream.get_bits(6)];
				scaleB = scaleFactors[stream.get_bits(6)];
				break;
			case 2:
				scaleB = scaleA = scaleC = scaleFactors[stream.get_bits(6)];
				break;
			case 3:
				scaleC = scaleFactors[stream.get_bits(6)];
				scaleA = scaleB = scaleFactors[stream.get_bits(6)];
				break;
			}
			// Sets the second channel's quantizer: stepSizes receives the fraction factor,
			// tableSelect the code length, gains C and offsets D.
			setupTables(header, channelCount, 1,
					stepSizes, tableSelect, gains, offsets);
		}
	}

	@Override
	public boolean readSampleData(Bitstream stream) {
		boolean b = super.readSampleData(stream);
		if(channelCount != 0) {
			/* Get some values from the bitstream and fill in the samples*/
			if (groupingTables[1] != null) {
				// A grouped code carries three samples, and its triple starts at index 3 * code;
				// for example, code 5 reads entries 15 to 17.
				int j = stream.get_bits(tableSelect[0]);
				int k = j + (j << 1);
				samples[0] = groupingTables[1][k];
				samples[1] = groupingTables[1][++k];
				samples[2] = groupingTables[1][++k];
			} else {
				samples[0] = (float) stream.get_bits(tableSelect[0]) * stepSizes[0] - 1.0f;
				samples[1] = (float) stream.get_bits(tableSelect[0]) * stepSizes[0] - 1.0f;
				samples[2] = (float) stream.get_bits(tableSelect[0]) * stepSizes[0] - 1.0f;
			}
		}
		return b;
	}

	@Override
	public void readAllocation(Bitstream stream, Header header, Crc16 previousCrc) {
		int numBits = allocationBitCount(header);

		// Both channels' allocations use the same bit count and are read back to back.
		allocation = stream.get_bits(numBits);
		channelCount = stream.get_bits(numBits);

		if (previousCrc != null) {
			previousCrc.add_bits(allocation, numBits);
			previousCrc.add_bits(channelCount, numBits);
		}
	}
}
