/* Stand-in for the OpenFeint SDK (not served): the app's delegate, of which it overrides nothing. */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
