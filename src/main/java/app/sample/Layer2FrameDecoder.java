package app.sample;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.FrameDecoder;

public class Layer2FrameDecoder extends Layer1FrameDecoder implements FrameDecoder {
   @Override
   public void createSubbands() {
      int index;
      if (this.mode == 3) {
         for(index = 0; index < this.subbandCount; ++index) {
            this.subbands[index] = new Layer2Subband(index);
         }
      } else if (this.mode == 1) {
         index = 0;

         while(true) {
            // The split is the same as in Layer I: full two-channel subbands below the bound, and
            // intensity-stereo subbands from the bound up to subbandCount.
            int bound = this.header.intensity_stereo_bound();
            if (index >= bound) {
               while(bound < this.subbandCount) {
                  this.subbands[bound] = new Layer2IntensityStereoSubband(bound);
                  ++bound;
               }
               break;
            }

            this.subbands[index] = new Layer2StereoSubband(index);
            ++index;
         }
      } else {
         for(index = 0; index < this.subbandCount; ++index) {
            this.subbands[index] = new Layer2StereoSubband(index);
         }
      }

   }

   @Override
   public void onFrameDecoded() {
      int index = 0;

      while(true) {
         int count = this.subbandCount;
         if (index < count) {
            // The cast holds only because createSubbands filled every slot below subbandCount with
            // a Layer II type.
            Layer2Subband subband = (Layer2Subband)this.subbands[index];
            Bitstream bitstream = this.bitstream;
            ++index;
            subband.readSelection(bitstream, this.crc);
         } else {
            return;
         }
      }
   }
}
