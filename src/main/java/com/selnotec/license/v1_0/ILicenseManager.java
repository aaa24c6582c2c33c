package com.selnotec.license.v1_0;

/**
 * Implemented by a license manager.
 *
 */
public interface ILicenseManager<T>
{
  /**
   * Returns the loaded license object.
   *
   * @return The loaded license object.
   */
  T getLicense();

  /**
   * Returns a new instance of the {@link ILicensedProductFeatures} interface
   * that represents the features licensed for the specified product and product version.
   *
   * @param product        The product name.
   * @param productVersion The product version.
   *
   * @return The licensed product features.
   */
  ILicensedProductFeatures getLicensedFeatures(String product,
                                               ProductVersion productVersion);

  /**
   * Returns a multi-line string representation of the license manager's state.
   *
   * @return A multi-line string representation of the license manager's state.
   */
  String getPrintableLicenceInfo();
}
