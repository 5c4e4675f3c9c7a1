/*
 * Declares a single method that receives an AppApplication to inject into.
 */
package kr.welmenia;

public interface AppApplication_GeneratedInjector {
  void injectAppApplication(AppApplication appApplication);
}
