/*
 * Binds the home address translator to user NAI record 3, passing 2401.
 */
package com.google.android.epst.translator;

public class HomeAddress3Translator extends HomeAddressTranslator {
  public HomeAddress3Translator() {
    super(3, 2401);
  }
}
