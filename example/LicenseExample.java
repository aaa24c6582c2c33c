import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.impl.LicenseManager;
import com.selnotec.license.v1_0.impl.product.selnotec.FeatureId;

import java.io.File;

/**
 * The example: a caller that loads a license and checks two features of one product.
 * Arguments: the license file, the product name and its version as major.minor.
 */
public class LicenseExample
{
  public static void main( String[] args )
  {
    String[] version = args[2].split( "\\." );
    LicenseManager manager = new LicenseManager( new File( args[0] ) );
    System.out.println( manager.getPrintableLicenceInfo() );

    ILicensedProductFeatures features = manager.getLicensedFeatures( args[1],
        new ProductVersion( Integer.parseInt( version[0] ), Integer.parseInt( version[1] ) ) );
    System.out.println();
    System.out.println( features.getPrintableFeaturesInfo() );
    System.out.println();

    check( () -> features.checkFeatureBoolean( "General", FeatureId.General.AUDIT_TRAIL, true ) );
    check( () -> features.checkFeatureGreaterOrEqualTo( "Quartz", FeatureId.Quartz.MAX_JOBS_PER_SCHEDULER, 20 ) );
  }

  private static void check( Runnable check )
  {
    try
    {
      check.run();
      System.out.println( "ok" );
    }
    catch ( LicenseException e )
    {
      System.out.println( e.getMessage() );
    }
  }
}
