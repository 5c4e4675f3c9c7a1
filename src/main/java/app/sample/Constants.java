/*
 * Holds five string tags that are decoded once, when the class loads. The calls alternate between
 * ByteData.unscramble and LiveSet.decryptString.
 */
package app.sample;

import umcm.player.LiveSet;

public class Constants {
    public static final String TAG_ONE = ByteData.unscramble("");
    public static final String TAG_TWO = LiveSet.decryptString("");
    public static final String TAG_THREE = ByteData.unscramble("");
    public static final String TAG_FOUR = LiveSet.decryptString("");
    public static final String TAG_FIVE = ByteData.unscramble("");
}
