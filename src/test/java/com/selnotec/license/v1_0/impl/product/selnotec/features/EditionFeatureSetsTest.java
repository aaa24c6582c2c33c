/*
 * Tests that the edition feature-set provider returns General then Quartz sets, with values that
 * differ by the product's edition string, and that it rejects an edition it does not recognise.
 */
package com.selnotec.license.v1_0.impl.product.selnotec.features;

import static org.junit.Assert.assertEquals;

import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.impl.product.ProductFeatureSetProvider;
import com.selnotec.license.v1_0.impl.product.selnotec.ProductEdition;

import java.util.List;

import org.junit.Test;

public class EditionFeatureSetsTest
{
  private final ProductFeatureSetProvider provider = new EditionFeatureSets();

  /**
   * Asks the provider for a product with the given edition, checks the set order, and returns the
   * value of the first feature whose set and feature ids both match.
   */
  private String value( String edition, String featureSetId, String featureId )
  {
    List<FeatureSet> sets = provider.getFeatureSets( new Product().withId( "SelnoTec" ).withEdition( edition ) );
    // Each lookup also checks the order, so a reordering of the provider's list fails every test.
    assertEquals( "General", sets.get( 0 ).getId() );
    assertEquals( "Quartz", sets.get( 1 ).getId() );
    for ( FeatureSet fs : sets )
    {
      for ( Feature f : fs.getFeature() )
      {
        if ( fs.getId().equals( featureSetId ) && f.getId().equals( featureId ) )
        {
          return f.getValue();
        }
      }
    }
    // A null return makes the caller's assertEquals report the missing feature.
    return null;
  }

  @Test
  public void eachEditionHasItsOwnTemplate()
  {
    // Lite caps jobs at "10", while Standard's "unlimited" shows the editions really differ.
    assertEquals( "10", value( "Lite", "Quartz", "MaxJobsPerScheduler" ) );
    assertEquals( "false", value( "Lite", "General", "AuditTrail" ) );
    assertEquals( "unlimited", value( "Standard", "Quartz", "MaxJobsPerScheduler" ) );
    assertEquals( "false", value( "Standard", "General", "WSMessageChannelProfileService" ) );
    assertEquals( "true", value( "Enterprise", "General", "WSMessageChannelProfileService" ) );
    assertEquals( ProductEdition.ENTERPRISE, ProductEdition.fromValue( "Enterprise" ) );
  }

  /**
   * The provider must throw for an edition it cannot map.
   */
  @Test( expected = IllegalArgumentException.class )
  public void anUnknownEditionIsRejected()
  {
    // matching is on the display value, so the constant name is unknown
    provider.getFeatureSets( new Product().withId( "SelnoTec" ).withEdition( "LITE" ) );
  }
}
