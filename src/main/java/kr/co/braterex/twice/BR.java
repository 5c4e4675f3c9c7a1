package kr.co.braterex.twice;

/**
 * Data binding variable ids of this module, as DataBinderMapperImpl's InnerBrLookup names them.
 * _all (0) notifies every binding at once. Always refer to ids by name.
 */
public class BR {
  public static final int _all = 0;

  public static final int isFullSensor = 1;

  public static final int isPlaying = 2;

  public static final int isUnblock = 3;

  public static final int title = 4;

  public static final int visible = 5;
}
