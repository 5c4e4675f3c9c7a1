package kr.co.braterex.twice

/** The host app's package is not one of Vendor's apps (Vendor.currentApp before verifyApp). */
class UnknownVendorException : Exception()

/** TwiceOptions has no preset for the current app. */
class UnknownVendorOptionException : Exception()
