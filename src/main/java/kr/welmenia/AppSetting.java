/*
 * Holds two shared string constants, TEST and SHARED_UUID.
 */
package kr.welmenia;

public class AppSetting {

    public static final String TEST = "test";

    public static final String SHARED_UUID = "uuid";



}
