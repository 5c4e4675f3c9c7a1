/*
 * Empty final class with no members, so nothing in it runs.
 */
package kr.welmenia;

public final class AppApplication_ComponentTreeDeps {}
