/*
 * Binds the home address translator to user NAI record 4, passing 2501.
 */
package com.google.android.epst.translator;

public class HomeAddress4Translator extends HomeAddressTranslator {
  public HomeAddress4Translator() {
    super(4, 2501);
  }
}
