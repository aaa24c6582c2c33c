/*
 * Checks that cloning a Products tree copies it deeply: renaming the copied product, renaming its
 * feature set, changing a feature value and adding a feature to the copy leave the original's
 * name, set id, value and one-element list unchanged.
 */
package com.selnotec.license.v1_0.domain;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProductCloneTest
{
  @Test
  public void changingTheCopyLeavesTheOriginalAlone()
  {
    Products original = new Products().withProduct(new Product().withId("SelnoTec").withName("SelnoTec")
        .withFeatureSet(new FeatureSet().withId("General")
            .withFeature(new Feature().withId("OEM").withType(FeatureType.BOOLEAN).withValue("false"))));

    Products copy = (Products) original.clone();
    Product product = copy.getProduct().get(0);
    product.setName("Other");
    product.getFeatureSet().get(0).setId("Quartz");
    product.getFeatureSet().get(0).getFeature().get(0).setValue("true");
    // The added feature shows that the feature list is copied, not shared between the two trees.
    product.getFeatureSet().get(0).getFeature().add(new Feature().withId("AuditTrail"));

    Product kept = original.getProduct().get(0);
    assertEquals("SelnoTec", kept.getName());
    assertEquals("General", kept.getFeatureSet().get(0).getId());
    assertEquals("false", kept.getFeatureSet().get(0).getFeature().get(0).getValue());
    assertEquals(1, kept.getFeatureSet().get(0).getFeature().size());
  }
}
