/*
 * Binds the home address translator to user NAI record 2, passing 2301.
 */
package com.google.android.epst.translator;

public class HomeAddress2Translator extends HomeAddressTranslator {
  public HomeAddress2Translator() {
    super(2, 2301);
  }
}
