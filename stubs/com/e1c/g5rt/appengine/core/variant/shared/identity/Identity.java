/* Stand-in for the outside Identity of the app engine. */
package com.e1c.g5rt.appengine.core.variant.shared.identity;

public record Identity(String login, String type) {
}
