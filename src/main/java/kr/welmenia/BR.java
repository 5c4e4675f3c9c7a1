/*
 * Maps each data-binding property name used by the layouts to an integer id. Pass one of these ids
 * to notifyPropertyChanged to refresh only the bound expressions that read that property.
 */
package kr.welmenia;

public class BR {
  /**
   * Id 0 stands for every property, so notifying with it re-evaluates all bindings on the object.
   */
  public static final int _all = 0;

  public static final int album = 1;

  public static final int background = 2;

  public static final int buttonBackground = 3;

  public static final int buttonDrawableOnly = 4;

  public static final int buttonGravity = 5;

  public static final int buttonText = 6;

  public static final int buttonTextColor = 7;

  public static final int duration = 8;

  public static final int imageCountFormat = 9;

  public static final int isAlbumOpened = 10;

  public static final int isFullSensor = 11;

  public static final int isOpened = 12;

  public static final int isPlaying = 13;

  public static final int isSelected = 14;

  public static final int isUnblock = 15;

  public static final int items = 16;

  public static final int media = 17;

  public static final int mediaCountText = 18;

  public static final int selectType = 19;

  public static final int selectedAlbum = 20;

  public static final int selectedNumber = 21;

  public static final int showButton = 22;

  public static final int showDuration = 23;

  public static final int showZoom = 24;

  public static final int text = 25;

  public static final int textColor = 26;

  public static final int title = 27;

  public static final int uri = 28;

  public static final int visible = 29;
}
