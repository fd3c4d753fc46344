/* Stand-in for an outside annotation. */
package com.e1c.annotations;

public @interface ParametersAreNonnullByDefault {
}
