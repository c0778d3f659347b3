package com.evrabex.photo.main.security;

/**
 * Turns the app's hidden strings back into bytes. Their decoding is not part of this build, so it
 * always fails, and AesCipher reports that as its own error.
 */
final class TextDecoder {
    private TextDecoder() {
    }

    /**
     * Every text ends in the exception; nothing is returned.
     */
    static byte[] decode(String text) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
