/*
 * Binds the home address translator to user NAI record 1, passing 2201.
 */
package com.google.android.epst.translator;

public class HomeAddress1Translator extends HomeAddressTranslator {
  public HomeAddress1Translator() {
    super(1, 2201);
  }
}
