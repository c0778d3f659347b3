/*
 * Checked exception, created with or without a detail message.
 */
package com.evrabex.photo.main.security;

public class DecryptException extends Exception {
  public DecryptException() {
  }

  public DecryptException(String detailMessage) {
    super(detailMessage);
  }
}
