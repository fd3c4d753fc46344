/* Stand-in for the outside G5PublicKey: holds a public key. */
package com.e1c.g5rt.utils.crypto;

import java.security.PublicKey;

public record G5PublicKey(PublicKey publicKey) {
}
