/*
 * Binds the home address translator to user NAI record 0, passing 2101.
 */
package com.google.android.epst.translator;

public class HomeAddressDefaultTranslator extends HomeAddressTranslator {
  public HomeAddressDefaultTranslator() {
    super(0, 2101);
  }
}
