/*
 * Runs LicenseManager against the test license, whose products are a SelnoTec Standard edition at
 * 1.0 and a Lite edition at 2.0. The tests cover loading failures, matching by name and exact
 * version, merged and typed feature values, switch and limit checks, and the printed text.
 */
package com.selnotec.license.v1_0.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.util.IoUtils;
import com.selnotec.license.v1_0.domain.FeatureType;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseManagerTest
{
  private static final String LS = System.getProperty( "line.separator" );

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * JUnit makes a new instance for each test, so the file is loaded again for every test and no
   * state carries over between tests.
   */
  private final LicenseManager manager = new LicenseManager( new File( "src/test/resources/license.xml" ) );

  /**
   * Version 1.0 picks the Standard product and 2.0 the Lite one, because matching needs the same
   * major and the same minor number.
   */
  private final ILicensedProductFeatures standard = manager.getLicensedFeatures( "SelnoTec", new ProductVersion( 1, 0 ) );

  private final ILicensedProductFeatures lite = manager.getLicensedFeatures( "SelnoTec", new ProductVersion( 2, 0 ) );

  /**
   * Writes the XML to a new file in the temporary folder and loads it, so a loading error surfaces
   * here as a LicenseException.
   */
  private LicenseManager load( String xml ) throws Exception
  {
    File file = tmp.newFile();
    IoUtils.writeFile( file, xml );
    return new LicenseManager( file );
  }

  private static void assertRefused( Runnable call, String messagePart )
  {
    try
    {
      call.run();
      fail( "expected a LicenseException" );
    }
    catch ( LicenseException e )
    {
      assertTrue( e.getMessage(), e.getMessage().contains( messagePart ) );
    }
  }

  @Test
  public void loadsTheLicenseFile()
  {
    assertEquals( 2, manager.getLicense().getProduct().size() );
    assertEquals( "Lite", manager.getLicense().getProduct().get( 1 ).getEdition() );
    assertEquals( 2, manager.getLicense().getProduct().get( 1 ).getVersion().getMajor() );
  }

  @Test
  public void aMissingOrMalformedFileIsRefusedWithItsCause() throws Exception
  {
    try
    {
      new LicenseManager( new File( tmp.getRoot(), "none.xml" ) );
      fail( "a missing file was loaded" );
    }
    catch ( LicenseException e )
    {
      // The message names the file, and the cause keeps the underlying read error.
      assertTrue( e.getMessage().contains( "none.xml" ) );
      assertTrue( e.getCause() instanceof FileNotFoundException );
    }
    try
    {
      // The unclosed elements make the document malformed, so unmarshalling fails and its
      // JAXBException becomes the cause.
      load( "<products xmlns='urn:com:selnotec:license:v1_0'><product>" );
      fail( "a malformed file was loaded" );
    }
    catch ( LicenseException e )
    {
      assertTrue( e.getCause() instanceof JAXBException );
    }
  }

  @Test
  public void featuresOfTheLicensedProductAndVersion()
  {
    assertEquals( "SelnoTec", standard.getProductName() );
    assertEquals( "Standard", standard.getProductEdition() );
    assertEquals( 1, standard.getProductVersion().getMajor() );
    assertEquals( new HashSet<>( Arrays.asList( "General", "Quartz" ) ), standard.getFeatureSetIds() );
    assertEquals( "Lite", lite.getProductEdition() );
  }

  @Test
  public void theLicenseValuesMergeIntoTheTemplate()
  {
    // OEM lands in General, the Quartz expiry wins over the General one, other values stay
    assertEquals( Boolean.TRUE, standard.getFeatureValueBoolean( "General", "OEM" ) );
    assertEquals( "2027-06-30", standard.getFeatureValueString( "General", "SoftwareMaintenanceExpiry" ) );
    assertEquals( Boolean.TRUE, standard.getFeatureValueBoolean( "General", "AuditTrail" ) );
    // The Lite product has no OEM value, so reading it is refused rather than returning null.
    assertRefused( () -> lite.getFeatureValueBoolean( "General", "OEM" ), "not present" );
  }

  @Test
  public void anUnlicensedNameOrVersionIsRefused() throws Exception
  {
    // The message shows the product with the requested version as name, a space, then major.minor.
    assertRefused( () -> manager.getLicensedFeatures( "Other", new ProductVersion( 1, 0 ) ), "Other 1.0" );
    // A differing minor number is enough for a refusal: 1.1 does not match the licensed 1.0.
    assertRefused( () -> manager.getLicensedFeatures( "SelnoTec", new ProductVersion( 1, 1 ) ), "SelnoTec 1.1" );

    // a product without a version covers every version; only SelnoTec has edition templates
    LicenseManager other = load( "<products xmlns='urn:com:selnotec:license:v1_0'>" +
        "<product id='Other'><name>Other</name><edition>Lite</edition></product></products>" );
    // The versionless product matches 9.9, so getLicensedFeatures goes on to build its features,
    // and the refusal comes from that step rather than from the "is not licensed" message.
    assertRefused( () -> other.getLicensedFeatures( "Other", new ProductVersion( 9, 9 ) ), "Unrecognized product ID: Other" );
  }

  @Test
  public void printsTheLicense()
  {
    // Splitting on the platform separator relies on the printed text using that same separator
    // between lines.
    String[] lines = manager.getPrintableLicenceInfo().split( LS );
    assertEquals( "Product, id=SelnoTec, name=SelnoTec, edition=Standard, version=1.0", lines[0] );
    assertEquals( "Feature Set, id=General", lines[1] );
    assertTrue( Arrays.asList( lines ).contains( "    SoftwareMaintenanceExpiry=2027-06-30" ) );
    assertTrue( Arrays.asList( lines ).contains( "Product, id=SelnoTec, name=SelnoTec, edition=Lite, version=2.0" ) );
    // The last line is the last feature of the last product, the Lite one.
    assertEquals( "    WSQuartzJobChainService=false", lines[lines.length - 1] );
  }

  @Test
  public void typedValuesOfTheFeatures()
  {
    assertEquals( Integer.valueOf( 10 ), lite.getFeatureValueInteger( "Quartz", "MaxJobsPerScheduler" ) );
    assertEquals( Integer.valueOf( Integer.MAX_VALUE ), standard.getFeatureValueInteger( "Quartz", "MaxJobsPerScheduler" ) );
    assertEquals( Double.valueOf( Double.MAX_VALUE ), standard.getFeatureValueDouble( "Quartz", "MaxTriggersPerJob" ) );
    assertEquals( Double.valueOf( 5 ), lite.getFeatureValueDouble( "Quartz", "MaxTriggersPerJob" ) );
    assertEquals( Calendar.JUNE, standard.getFeatureValueDate( "General", "SoftwareMaintenanceExpiry" ).get( Calendar.MONTH ) );
    assertEquals( FeatureType.DATE, standard.getFeatureType( "General", "SoftwareMaintenanceExpiry" ) );

    Map<String, ?> quartz = lite.getFeatures( "Quartz" );
    // getFeatures returns values already converted to their types, here the Integer 10 and
    // Boolean.FALSE.
    assertEquals( 10, quartz.get( "MaxJobsPerScheduler" ) );
    assertEquals( Boolean.FALSE, quartz.get( "Calendars" ) );
    // An unknown set gives an empty map here, while getFeatureType refuses an unknown set with an
    // exception.
    assertTrue( lite.getFeatures( "None" ).isEmpty() );
  }

  @Test
  public void aMissingOrWrongTypedValueIsRefused()
  {
    assertRefused( () -> lite.getFeatureValueString( "Quartz", "None" ), "SelnoTec 2.0" );
    assertRefused( () -> lite.getFeatureType( "None", "Calendars" ), "not found" );
    // Both numeric reads of a boolean feature fail with the same wording.
    assertRefused( () -> lite.getFeatureValueInteger( "Quartz", "Calendars" ), "expected to be number" );
    assertRefused( () -> lite.getFeatureValueDouble( "Quartz", "Calendars" ), "expected to be number" );
    assertRefused( () -> lite.getFeatureValueBoolean( "Quartz", "MaxJobsPerScheduler" ), "expected to be boolean" );
    assertRefused( () -> standard.getFeatureValueDate( "General", "OEM" ), "expected to be date" );
  }

  @Test
  public void checkASwitch()
  {
    standard.checkFeatureBoolean( "General", "AuditTrail", true );
    // The check passes when the value equals the one asked for, so false passes for Lite even
    // though the feature is off.
    lite.checkFeatureBoolean( "General", "AuditTrail", false );
    assertRefused( () -> lite.checkFeatureBoolean( "General", "AuditTrail", true ), "for product SelnoTec 2.0" );
  }

  @Test
  public void checkALimit()
  {
    lite.checkFeatureGreaterOrEqualTo( "Quartz", "MaxJobsPerScheduler", 10 );
    standard.checkFeatureGreaterOrEqualTo( "Quartz", "MaxJobsPerScheduler", Integer.MAX_VALUE );
    // 11 is one above the Lite limit of 10, and the message quotes the requested value.
    assertRefused( () -> lite.checkFeatureGreaterOrEqualTo( "Quartz", "MaxJobsPerScheduler", 11 ), "requested value: 11" );

    lite.checkFeatureGreaterOrEqualTo( "Quartz", "MaxJobsPerScheduler", 10.0 );
    // The double overload compares without rounding: against the limit of 10, 10.0 passes and 10.5
    // fails.
    assertRefused( () -> lite.checkFeatureGreaterOrEqualTo( "Quartz", "MaxJobsPerScheduler", 10.5 ), "requested value: 10.5" );
  }

  @Test
  public void printsTheFeatures()
  {
    String text = lite.getPrintableFeaturesInfo();
    // Layout: a set header, an indented Features line, then each feature indented further as
    // name=value.
    assertTrue( text, text.startsWith( "Feature Set, id=General" + LS + "  Features:" + LS + "    AuditTrail=false" + LS ) );
    assertTrue( text.contains( LS + "Feature Set, id=Quartz" + LS ) );
    assertTrue( text.contains( LS + "    MaxJobsPerScheduler=10" + LS ) );
    // No separator follows the final feature, so a caller joining several blocks adds its own, as
    // getPrintableLicenceInfo does between products.
    assertFalse( text.endsWith( LS ) );
  }
}
