/*
 * Maps each product edition to a fixed list of two feature sets, "General" then "Quartz", built
 * once in a static initializer, and hands back the matching list when asked for a product's
 * feature sets. A lookup is short: the product's edition string becomes a ProductEdition, which
 * then keys the static EnumMap. The initializer fills the map before any call can read it, and
 * nothing rebuilds the lists afterwards, so every call for one edition returns the same list
 * object.
 */
package com.selnotec.license.v1_0.impl.product.selnotec.features;

import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.impl.product.ProductFeatureSetProvider;
import com.selnotec.license.v1_0.impl.product.selnotec.ProductEdition;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Provides the {@link FeatureSet}s of a {@link Product} based on the product's edition.
 * The returned lists are shared among all callers.
 */
public class EditionFeatureSets implements ProductFeatureSetProvider
{
  /**
   * Keyed by edition; EnumMap iterates in enum declaration order and here holds one list per
   * edition put in the static block. An edition never put here has no entry.
   */
  private static final Map<ProductEdition, List<FeatureSet>> featureSetsByEdition =
      new EnumMap<ProductEdition, List<FeatureSet>>( ProductEdition.class );

  /**
   * Runs once when the class is initialized, and the JVM finishes class initialization before
   * another thread can use the class, so getFeatureSets never sees a partly filled map.
   */
  static
  {
    // The empty list must be put before the get calls below, because get on a missing key returns
    // null and the chained add would then throw NullPointerException. Each edition follows the
    // same put-then-add pattern.
    featureSetsByEdition.put( ProductEdition.LITE, new ArrayList<FeatureSet> () );

    // LITE's General set turns every feature off; all six booleans are "false".
    featureSetsByEdition.get( ProductEdition.LITE ).add(
        new FeatureSet()
            .withId( "General" )
            .withFeature(
                new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
            )
    );

    // In LITE's Quartz set every boolean is "false", and the two INTEGER features carry numeric
    // caps as strings: "10" for MaxJobsPerScheduler and "5" for MaxTriggersPerJob.
    featureSetsByEdition.get( ProductEdition.LITE ).add(
        new FeatureSet()
            .withId( "Quartz" )
            .withFeature(
                new Feature().withId( "Calendars" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "10" ),
                new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "5" ),
                new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
            )
    );

    // STANDARD sits between LITE and ENTERPRISE, with some features on and others left off.
    featureSetsByEdition.put( ProductEdition.STANDARD, new ArrayList<FeatureSet> () );

    // Only WSMessageChannelProfileService is "false" here; the other five are "true". The features
    // are listed in a different order than in LITE, so list positions do not line up across
    // editions, only ids do.
    featureSetsByEdition.get( ProductEdition.STANDARD ).add(
        new FeatureSet()
            .withId( "General" )
            .withFeature(
                new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "true" )
            )
    );

    // STANDARD's Quartz set turns on Calendars, ExecutionHistory, MisfiredTriggers,
    // PlannedJobExecutions and PollMonitoring. It leaves notifications, statistics, chaining and
    // all four WS Quartz services "false". Both INTEGER limits hold the text "unlimited" rather
    // than a number.
    featureSetsByEdition.get( ProductEdition.STANDARD ).add(
        new FeatureSet()
            .withId( "Quartz" )
            .withFeature(
                new Feature().withId( "Calendars" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
                new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
                new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "false" ),
                new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "false" )
            )
    );

    // ENTERPRISE gets the same two set ids, with the same feature ids, as the other editions.
    featureSetsByEdition.put( ProductEdition.ENTERPRISE, new ArrayList<FeatureSet> () );

    // Every General feature is "true" for ENTERPRISE, including WSMessageChannelProfileService,
    // which STANDARD leaves off.
    featureSetsByEdition.get( ProductEdition.ENTERPRISE ).add(
        new FeatureSet()
            .withId( "General" )
            .withFeature(
                new Feature().withId( "AuditTrail" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "Customization" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSAuditTrailService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSConnectionService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSSecurityService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSMessageChannelProfileService" ).withType( FeatureType.BOOLEAN ).withValue( "true" )
            )
    );

    // Every boolean Quartz feature is "true", and both INTEGER limits are "unlimited" as in
    // STANDARD. ENTERPRISE therefore differs from STANDARD in Quartz only on
    // ExecutionNotifications, ExecutionStatistics, JobChaining and the four WS Quartz services.
    featureSetsByEdition.get( ProductEdition.ENTERPRISE ).add(
        new FeatureSet()
            .withId( "Quartz" )
            .withFeature(
                new Feature().withId( "Calendars" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "ExecutionHistory" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "ExecutionNotifications" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "ExecutionStatistics" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "MaxJobsPerScheduler" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
                new Feature().withId( "MaxTriggersPerJob" ).withType( FeatureType.INTEGER ).withValue( "unlimited" ),
                new Feature().withId( "MisfiredTriggers" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "JobChaining" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "PlannedJobExecutions" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "PollMonitoring" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSQuartzExecHistoryService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSQuartzExecNotificationRuleService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSQuartzJobChainService" ).withType( FeatureType.BOOLEAN ).withValue( "true" ),
                new Feature().withId( "WSQuartzService" ).withType( FeatureType.BOOLEAN ).withValue( "true" )
            )
    );
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public List<FeatureSet> getFeatureSets( Product product )
  {
    // The edition value stored on the product is converted to the enum used as the map key. The
    // product must be non-null, since getEdition is called on it directly.
    ProductEdition edition = ProductEdition.fromValue( product.getEdition() );

    // Yields the two-element list for the edition, for example General then Quartz for STANDARD. A
    // key with no entry, including a null key, makes EnumMap.get return null, and that null is
    // passed straight to the caller.
    return featureSetsByEdition.get( edition );
  }
}
