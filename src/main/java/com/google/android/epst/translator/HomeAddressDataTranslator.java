/*
 * Binds the home address translator to user NAI record 1, passing 3402.
 */
package com.google.android.epst.translator;

public class HomeAddressDataTranslator extends HomeAddressTranslator {
  public HomeAddressDataTranslator() {
    super(1, 3402);
  }
}
