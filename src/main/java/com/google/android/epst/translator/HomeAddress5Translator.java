/*
 * Binds the home address translator to user NAI record 5, passing 2601.
 */
package com.google.android.epst.translator;

public class HomeAddress5Translator extends HomeAddressTranslator {
  public HomeAddress5Translator() {
    super(5, 2601);
  }
}
