package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Crc16;
import javazoom.jl.decoder.DecoderException;
import javazoom.jl.decoder.Header;

public class Layer1IntensityStereoSubband extends Layer1Subband {
   public float rightScale;

   @Override
   public boolean putNextSample(int channels, SampleBuffer firstBuffer, SampleBuffer secondBuffer) {
      if (this.allocationIndex != 0) {
         this.sample = this.sample * this.scaleFactor + this.offset;
         if (channels == 0) {
            float leftSample = this.sample * this.scale;
            float rightSample = this.sample * this.rightScale;
            firstBuffer.addSample(leftSample, this.channel);
            secondBuffer.addSample(rightSample, this.channel);
         } else if (channels == 1) {
            firstBuffer.addSample(this.sample * this.scale, this.channel);
         } else {
            // channelMode 2 puts the right channel alone into the first buffer.
            firstBuffer.addSample(this.sample * this.rightScale, this.channel);
         }
      }

      return true;
   }

   public Layer1IntensityStereoSubband(int index) {
      super(index);
   }

   @Override
   public void readAllocation(Bitstream bitstream, Header header, Crc16 crc) throws DecoderException {
      super.readAllocation(bitstream, header, crc);
   }

   @Override
   public void readScaleFactor(Bitstream bitstream, Header header) {
      if (this.allocationIndex != 0) {
         // Two 6-bit indexes are read in order, left then right; nothing is read when the
         // allocation is 0.
         this.scale = scaleFactorTable[bitstream.get_bits(6)];
         this.rightScale = scaleFactorTable[bitstream.get_bits(6)];
      }

   }

   @Override
   public boolean readSampleData(Bitstream bitstream) {
      return super.readSampleData(bitstream);
   }
}
