package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ProductVersion;

/**
 * License helper methods.
 */
public final class LicenseUtils
{
  /**
   * Prevents instantiation.
   */
  private LicenseUtils()
  {
  }

  /**
   * Returns the product name followed by its version, e.g. "SelnoTec 1.0".
   *
   * @param product        The product name or ID.
   * @param productVersion The product version.
   * @return The product name followed by its version.
   */
  public static String formatProductName( String product, ProductVersion productVersion )
  {
    return product + " " + productVersion;
  }
}
