/*
 * Hilt's application entry point; the component and injection come from the Hilt_AppApplication
 * base.
 */
package kr.welmenia;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp
public class AppApplication extends Hilt_AppApplication {
}
