package com.selnotec.license.v1_0;

import com.selnotec.license.v1_0.domain.FeatureType;

import java.util.Calendar;
import java.util.Map;
import java.util.Set;

/**
 * Read-only view of what was licensed for one product, version and edition. Feature values are
 * looked up by a feature set ID together with a feature name.
 */
public interface ILicensedProductFeatures
{
  /**
   * A special value that can be assigned to a feature that accepts numeric values
   * signifying that the feature is unlimited.
   */
  String UNLIMITED_FEATURE_VALUE = "unlimited";

  /**
   * Returns the product name that was licensed.
   *
   * @return The product name.
   */
  String getProductName();

  /**
   * Returns the product version that was licensed.
   *
   * @return The product version.
   */
  ProductVersion getProductVersion();

  /**
   * Returns the product edition that was licensed.
   *
   * @return The product edition.
   */
  String getProductEdition();

  Set<String> getFeatureSetIds();

  /**
   * Values are typed only by wildcard, so use getFeatureType or the typed getters to interpret an
   * entry.
   */
  Map<String, ?> getFeatures(String featureSetId);

  /**
   * Returns the value of the specified feature of type {@link String}.
   *
   * @param featureSetId The feature set ID.
   * @param featureName  The feature name.
   *
   * @return The feature value.
   */
  String getFeatureValueString(String featureSetId, String featureName);

  Boolean getFeatureValueBoolean(String featureSetId, String featureName);

  Integer getFeatureValueInteger(String featureSetId, String featureName);

  Double getFeatureValueDouble(String featureSetId, String featureName);

  Calendar getFeatureValueDate(String featureSetId, String featureName);

  FeatureType getFeatureType(String featureSetId, String featureName);

  void checkFeatureBoolean(String featureSetId, String featureName, boolean expected)
    throws LicenseException;

  /**
   * A null literal argument is ambiguous between the Integer and Double overloads and will not
   * compile. An int literal resolves to the Integer overload, because int cannot widen and then
   * box to Double.
   */
  void checkFeatureGreaterOrEqualTo(String featureSetId, String featureName, Integer expectedLeastValue)
    throws LicenseException;

  void checkFeatureGreaterOrEqualTo(String featureSetId, String featureName, Double expectedLeastValue)
    throws LicenseException;

  /**
   * Returns a multi-line string representation of the licensed product features.
   *
   * @return A multi-line string representation of the {@link ILicensedProductFeatures} implementation.
   */
  String getPrintableFeaturesInfo();
}
