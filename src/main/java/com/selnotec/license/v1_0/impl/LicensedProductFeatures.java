/*
 * Holds the licensed feature sets of one product and answers typed queries and checks against
 * them. The constructor accepts only one product ID. It clones that product's edition template
 * feature sets and overlays a few features taken from the license's own feature sets. Every value
 * is stored as a string. The getFeatureValue* methods find a feature by set ID and feature ID
 * through requireFeature and parse it. The check* methods compare the parsed value with a
 * requested one and throw LicenseException, with a formatted product name, on a mismatch, a
 * missing feature or a parse failure.
 */
package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.CommonConstants;
import com.selnotec.license.v1_0.domain.Feature;
import com.selnotec.license.v1_0.domain.FeatureSet;
import com.selnotec.license.v1_0.domain.FeatureType;
import com.selnotec.license.v1_0.domain.Product;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.DatatypeConverter;

class LicensedProductFeatures implements ILicensedProductFeatures
{
  /**
   * Used only for the constructor's ID check and in error messages; no getter exposes it.
   */
  private String productId;

  private String productName;

  private String edition;

  private ProductVersion productVersion;

  /**
   * Filled once by buildFeatureSets and only read afterwards; each lookup scans it in order and
   * the first set with a matching ID wins.
   */
  private List<FeatureSet> featureSets;

  protected LicensedProductFeatures( Product product, ProductVersion productVersion )
  {
    this.productId = product.getId();
    this.productName = product.getName();
    this.edition = product.getEdition();
    this.productVersion = productVersion;
    // Only the "SelnoTec" product ID has edition feature templates; any other ID fails
    // construction here, so an instance always has a non-null featureSets list.
    if ( productId.equals( "SelnoTec" ) )
    {
      // Fetches the edition's template feature sets for this product; buildFeatureSets clones them
      // and merges the license overrides into the clones.
      List<FeatureSet> fsets = new com.selnotec.license.v1_0.impl.product.selnotec.features.EditionFeatureSets().getFeatureSets( product );
      this.featureSets = buildFeatureSets( product, fsets );
    }
    else
    {
      throw new LicenseException( "Unrecognized product ID: " + product.getId() );
    }
  }

  @Override
  public void checkFeatureBoolean( String featureSetId, String featureId, boolean enabled ) throws LicenseException
  {
    // A required true against a licensed false fails, and so does a required false against a
    // licensed true; a missing or non-boolean value already throws inside getFeatureValueBoolean.
    Boolean res = getFeatureValueBoolean( featureSetId, featureId );
    if ( res != enabled )
    {
      final String errTemplate = "License does not permit use of feature %s > %s for product %s. " +
          "License feature value: %s, requested value: %s.";

      String msg = String.format( errTemplate, featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ),
          res, enabled );

      throw new LicenseException( msg );
    }
  }

  @Override
  public void checkFeatureGreaterOrEqualTo( String featureSetId, String featureId, Integer value ) throws LicenseException
  {
    Integer res = getFeatureValueInteger( featureSetId, featureId );
    // A licensed "unlimited" arrives as Integer.MAX_VALUE, so it passes any request; with a
    // licensed 5, a request of 5 passes and a request of 6 throws.
    if ( res < value )
    {
      final String errTemplate = "License restricts usage of feature %s > %s for product %s. " +
          "License feature value: %s must be greater or equal to requested value: %s.";

      String msg = String.format( errTemplate, featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ),
          res, value );

      throw new LicenseException( msg );
    }
  }

  @Override
  public void checkFeatureGreaterOrEqualTo( String featureSetId, String featureId, Double value ) throws LicenseException
  {
    Double res = getFeatureValueDouble( featureSetId, featureId );
    // The negated >= makes NaN on either side fail the check, because NaN >= 1.0 and 1.0 >= NaN
    // are both false.
    if ( !( res >= value ) )
    {
      final String errTemplate = "License restricts usage of feature %s > %s for product %s. " +
          "License feature value: %s must be greater or equal to requested value: %s.";

      String msg = String.format( errTemplate, featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ),
          res, value );

      throw new LicenseException( msg );
    }
  }

  @Override
  public Set<String> getFeatureSetIds()
  {
    // A HashSet keeps no order, and duplicate set IDs collapse into one entry.
    Set<String> res = new HashSet<>();

    for ( FeatureSet fs : featureSets )
    {
      res.add( fs.getId() );
    }

    return res;
  }

  @Override
  public FeatureType getFeatureType( String featureSetId, String featureId )
  {
    // Unlike getFeatures, an unknown set or feature throws here instead of giving an empty result.
    Feature f = lookupFeature( featureSetId, featureId );

    if ( f != null )
    {
      return f.getType();
    }
    else
    {
      throw new LicenseException( "License feature: " + featureId + " not found in feature set: " + featureSetId );
    }
  }

  @Override
  public Boolean getFeatureValueBoolean( String featureSetId, String featureId )
  {
    String v = getFeatureValueString( featureSetId, featureId );
    // The match is exact and case-sensitive, so "TRUE", " true" and a null value all fall into the
    // error branch.
    if ( "true".equals( v ) )
    {
      return Boolean.TRUE;
    }
    else if ( "false".equals( v ) )
    {
      return Boolean.FALSE;
    }
    else
    {
      String msg = String.format( "License does not permit use of feature %s > %s for product %s. " +
          "License feature value: %s is expected to be boolean.", featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ),
          v );
      throw new LicenseException( msg );
    }
  }

  @Override
  public Calendar getFeatureValueDate( String featureSetId, String featureId )
  {
    String v = getFeatureValueString( featureSetId, featureId );
    try
    {
      // Text that DatatypeConverter cannot parse as an XML Schema date is rethrown as
      // LicenseException with the parse error attached as its cause.
      return DatatypeConverter.parseDate( v );
    }
    catch ( IllegalArgumentException e )
    {
      String msg = String.format( "License does not permit use of feature %s > %s for product %s. " +
          "license feature value: %s is expected to be date.", featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ),
          v );
      throw new LicenseException( msg, e );
    }
  }

  @Override
  public Double getFeatureValueDouble( String featureSetId, String featureId )
  {
    String v = getFeatureValueString( featureSetId, featureId );
    // treat unlimited as huge number (a quasi infinitum replacement)
    if ( "unlimited".equals( v ) )
    {
      return Double.MAX_VALUE;
    }
    else
    {
      try
      {
        // Any value other than "unlimited" must parse with Double.parseDouble, so "1e3" gives
        // 1000.0 and "ten" throws.
        return Double.parseDouble( v );
      }
      catch ( NumberFormatException e )
      {
        String msg = String.format( "License does not permit use of feature %s > %s for product %s. " +
            "license feature value: %s is expected to be number.", featureSetId, featureId,
            LicenseUtils.formatProductName( productId, productVersion ),
            v );
        throw new LicenseException( msg, e );
      }
    }
  }

  @Override
  public Integer getFeatureValueInteger( String featureSetId, String featureId )
  {
    String v = getFeatureValueString( featureSetId, featureId );
    // treat unlimited as huge number (a quasi infinitum replacement)
    if ( "unlimited".equals( v ) )
    {
      return Integer.MAX_VALUE;
    }
    else
    {
      try
      {
        // parseInt accepts only whole decimal numbers within int range, so "2.0" or "3000000000"
        // throws instead of being rounded or clamped.
        return Integer.parseInt( v );
      }
      catch ( NumberFormatException e )
      {
        String msg = String.format( "License does not permit use of feature %s > %s for product %s. " +
            "License feature value: %s is expected to be number.", featureSetId, featureId,
            LicenseUtils.formatProductName( productId, productVersion ),
            v );
        throw new LicenseException( msg, e );
      }
    }
  }

  @Override
  public String getFeatureValueString( String featureSetId, String featureId )
  {
    // A missing set and a missing feature both throw here, so every typed getter reports absence
    // with the same message.
    return requireFeature( featureSetId, featureId ).getValue();
  }

  @Override
  public Map<String, ?> getFeatures( String featureSetId )
  {
    // LinkedHashMap keeps features in their set order; a repeated feature ID keeps its first
    // position but takes the later value.
    Map<String, Object> res = new LinkedHashMap<>();

    FeatureSet fset = findFeatureSet( featureSetId );

    // An unknown set ID yields an empty map rather than an exception.
    if ( fset != null )
    {
      for ( Feature f : fset.getFeature() )
      {
        // Converts by the feature's declared type, not by any caller request; one unparsable value
        // makes the whole call throw.
        Object value = toTypedValue( f.getValue(), f.getType() );
        res.put( f.getId(), value );
      }
    }

    return res;
  }

  @Override
  public String getPrintableFeaturesInfo()
  {
    StringBuilder sb = new StringBuilder();

    // Separators go only between entries, so there is no trailing line break; a General set
    // holding OEM=true and AuditTrail=false renders as four lines: "Feature Set, id=General", "
    // Features:", "    OEM=true", "    AuditTrail=false".
    for ( Iterator<FeatureSet> fsIterator = featureSets.iterator(); fsIterator.hasNext(); )
    {
      FeatureSet featureSet = fsIterator.next();
      sb.append( "Feature Set, id=" ).append( featureSet.getId() );
      // A set with a null or empty feature list prints only its header line.
      if ( featureSet.getFeature() != null && !featureSet.getFeature().isEmpty() )
      {
        sb.append( CommonConstants.LINE_SEPARATOR ).append( "  Features:" ).append( CommonConstants.LINE_SEPARATOR );
        for ( Iterator<Feature> fIterator = featureSet.getFeature().iterator(); fIterator.hasNext(); )
        {
          Feature feature = fIterator.next();
          sb.append( "    " ).append( feature.getId() );
          // A feature with a null value prints as its bare ID with no '='.
          if ( feature.getValue() != null )
          {
            sb.append( '=' ).append( feature.getValue() );
          }
          if ( fIterator.hasNext() )
          {
            sb.append( CommonConstants.LINE_SEPARATOR );
          }
        }
      }
      if ( fsIterator.hasNext() )
      {
        sb.append( CommonConstants.LINE_SEPARATOR );
      }
    }

    return sb.toString();
  }

  @Override
  public String getProductEdition()
  {
    return edition;
  }

  @Override
  public String getProductName()
  {
    return productName;
  }

  @Override
  public ProductVersion getProductVersion()
  {
    return productVersion;
  }

  /**
   * Applies the same parsing rules as the typed getters, including the "unlimited" mapping to the
   * MAX_VALUE constants, but its error messages leave out the set, feature and product names.
   */
  private Object toTypedValue( String value, FeatureType type )
  {
    Object res = null;
    switch ( type )
    {
      case BOOLEAN:
        if ( "true".equals( value ) )
        {
          res = Boolean.TRUE;
        }
        else if ( "false".equals( value ) )
        {
          res = Boolean.FALSE;
        }
        else
        {
          throw new LicenseException( "Unexpected license feature boolean value: " + value );
        }
        break;
      case DATE:
        try
        {
          res = DatatypeConverter.parseDate( value );
        }
        catch ( IllegalArgumentException e )
        {
          throw new LicenseException( "Invalid feature value: " + value + " of type: " + type );
        }
        break;
      case DOUBLE:
        // treat unlimited as huge number (a quasi infinitum replacement)
        if ( "unlimited".equals( value ) )
        {
          res = Double.MAX_VALUE;
        }
        else
        {
          try
          {
            res = Double.parseDouble( value );
          }
          catch ( NumberFormatException e )
          {
            throw new LicenseException( "Unexpected license feature double value: " + value, e );
          }
        }
        break;
      case INTEGER:
        // treat unlimited as huge number (a quasi infinitum replacement)
        if ( "unlimited".equals( value ) )
        {
          res = Integer.MAX_VALUE;
        }
        else
        {
          try
          {
            res = Integer.parseInt( value );
          }
          catch ( NumberFormatException e )
          {
            throw new LicenseException( "Unexpected license feature integer value: " + value, e );
          }
        }
        break;
      case STRING:
        res = value;
        break;
      default:
        throw new LicenseException( "Unrecognized feature type: " + type );
    }

    return res;
  }

  /**
   * Does nothing when the source set lacks the feature, which leaves any destination value in
   * place. The clone replaces only the first destination feature with that ID and is appended at
   * the end, so a replaced feature moves to the last position.
   */
  private void copyFeature( FeatureSet srcFeatureSet, String srcFeatureId,
                            FeatureSet dstFeatureSet, String dstFeatureId )
  {
    Feature srcFeature = findFeature( srcFeatureSet, srcFeatureId );
    if ( srcFeature != null )
    {
      // managed to find a source feature - copy it
      Feature dstFeature = (Feature) srcFeature.clone();
      // change the ID of the destination features
      dstFeature.setId( dstFeatureId );

      // remove a feature (if any) from the destination feature set
      removeFeature( dstFeatureSet, dstFeatureId );

      // finally add a new feature to the destination feature set
      dstFeatureSet.getFeature().add( dstFeature );
    }
  }

  /**
   * Shared by every typed getter; its message names the set, the feature and the formatted
   * product.
   */
  private Feature requireFeature( String featureSetId, String featureId )
  {
    Feature res = lookupFeature( featureSetId, featureId );

    if ( res == null )
    {
      String msg = String.format( "License does not permit use of feature %s > %s for product %s. " +
          "Feature is not present in the license.", featureSetId, featureId,
          LicenseUtils.formatProductName( productId, productVersion ) );

      throw new LicenseException( msg );
    }

    return res;
  }

  /**
   * Linear scan in which the first feature with an equal ID wins.
   */
  private Feature findFeature( FeatureSet featureSet, String featureId )
  {
    Feature res = null;
    for ( Feature f : featureSet.getFeature() )
    {
      if ( featureId.equals( f.getId() ) )
      {
        res = f;
        break;
      }
    }

    return res;
  }

  /**
   * Returns null for a missing set and for a missing feature alike; the callers decide whether
   * that is an error.
   */
  private Feature lookupFeature( String featureSetId, String featureId )
  {
    FeatureSet fset = findFeatureSet( featureSetId );
    if ( fset != null )
    {
      return findFeature( fset, featureId );
    }

    return null;
  }

  /**
   * Takes the list as a parameter so that buildFeatureSets can search both the license's sets and
   * the cloned templates, since the field is still unassigned while it runs.
   */
  private FeatureSet findFeatureSet( String featureSetId, List<FeatureSet> featureSets )
  {
    FeatureSet res = null;
    for ( FeatureSet fset : featureSets )
    {
      if ( fset.getId().equals( featureSetId ) )
      {
        res = fset;
        break;
      }
    }

    return res;
  }

  private FeatureSet findFeatureSet( String featureSetId )
  {
    return findFeatureSet( featureSetId, this.featureSets );
  }

  /**
   * Build the feature sets for the given edition based on the base feature sets
   * defined for the SelnoTec product edition.
   * The following rules are applied during the building of the feature sets for the given edition:
   * <ul>
   * <li>This method creates a clone of the <code>fsetsTemplates</code> list of feature sets.</li>
   * <li>Once the clone has been created, the method checks the information (feature sets and features) that is
   * present in the <code>product</code> parameter. If it finds any information that needs to be overridden
   * in the feature sets for the given edition (the clone), it overrides it.</li>
   * <li>Once the processing of the <code>product</code> parameter has been completed, the method returns
   * the clone as the result of the method.</li>
   * </ul>
   *
   * @param product          the licensed product.
   * @param fsetsTemplates The base feature sets for the SelnoTec product edition.
   * @return The computed feature sets.
   */
  private List<FeatureSet> buildFeatureSets( Product product, List<FeatureSet> fsetsTemplates )
  {
    List<FeatureSet> res = new ArrayList<>();

    // produce a clone of each base feature set
    for ( FeatureSet fset : fsetsTemplates )
    {
      // Templates are cloned set by set; the merges below write into the clones' feature lists
      // through copyFeature.
      res.add( (FeatureSet) fset.clone() );
    }

    if ( product.getId().equals( "SelnoTec" ) )
    {
      List<FeatureSet> rmFsets = product.getFeatureSet();

      // Only the license's General and Quartz sets are read, and only the two features copied
      // below; any other license content is ignored here.
      FeatureSet genFsRm = findFeatureSet( "General", rmFsets );
      FeatureSet qzFsRm = findFeatureSet( "Quartz", rmFsets );

      // Both merges write into the General clone; if the templates have no General set, nothing is
      // merged.
      FeatureSet genFs = findFeatureSet( "General", res );

      // merge in general feature set features
      if ( genFsRm != null && genFs != null )
      {
        copyFeature( genFsRm, "OEM", genFs, "OEM" );
        copyFeature( genFsRm, "SoftwareMaintenanceExpiry", genFs, "SoftwareMaintenanceExpiry" );
      }

      // merge in quartz feature set features
      if ( qzFsRm != null && genFs != null )
      {
        // Runs after the General copy and replaces it, so when both license sets carry
        // SoftwareMaintenanceExpiry the Quartz value wins; it is placed in General, not in a
        // Quartz set.
        copyFeature( qzFsRm, "SoftwareMaintenanceExpiry", genFs, "SoftwareMaintenanceExpiry" );
      }
    }

    return res;
  }

  /**
   * Removes only the first feature with that ID and reports whether one was found; removing
   * through the iterator keeps the loop valid while deleting.
   */
  private boolean removeFeature( FeatureSet featureSet, String featureId )
  {
    for ( Iterator<Feature> fi = featureSet.getFeature().iterator(); fi.hasNext(); )
    {
      Feature f = fi.next();

      if ( f.getId().equals( featureId ) )
      {
        fi.remove();
        return true;
      }
    }

    return false;
  }
}
