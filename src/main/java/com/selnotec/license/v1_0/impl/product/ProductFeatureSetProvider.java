package com.selnotec.license.v1_0.impl.product;

import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.Product;

import java.util.List;

/**
 * Implemented by a provider of the feature sets of a product.
 */
public interface ProductFeatureSetProvider
{
  /**
   * Returns the feature sets that serve as the template for the specified product.
   *
   * @param product The licensed product.
   * @return The template feature sets of the product.
   */
  List<FeatureSet> getFeatureSets( Product product );
}
