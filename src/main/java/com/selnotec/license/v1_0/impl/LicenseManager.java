package com.selnotec.license.v1_0.impl;

import com.selnotec.license.v1_0.ILicenseManager;
import com.selnotec.license.v1_0.ILicensedProductFeatures;
import com.selnotec.license.v1_0.LicenseException;
import com.selnotec.license.v1_0.ProductVersion;
import com.selnotec.license.v1_0.common.CommonConstants;
import com.selnotec.license.v1_0.common.util.IoUtils;
import com.selnotec.license.v1_0.common.xml.jaxb.JaxbHelper;
import com.selnotec.license.v1_0.domain.Product;
import com.selnotec.license.v1_0.domain.Products;
import com.selnotec.license.v1_0.domain.Version;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;

import javax.xml.bind.JAXBException;

/**
 * Loads a license file and gives the features licensed for each of its products.
 */
public class LicenseManager implements ILicenseManager<Products>
{
  private final Products license;

  /**
   * Loads the license from the specified file.
   *
   * @param licenseFile The license file, an XML document whose root is a products element.
   * @throws LicenseException If the file cannot be read or is not a well-formed license.
   */
  public LicenseManager( File licenseFile )
  {
    try
    {
      String xml = IoUtils.readFileToString( licenseFile, "UTF-8" );
      this.license = (Products) JaxbHelper.forClasses( Products.class ).unmarshal( new StringReader( xml ), Products.class );
    }
    catch ( IOException | JAXBException e )
    {
      throw new LicenseException( "Unable to load license file: " + licenseFile, e );
    }
  }

  @Override
  public Products getLicense()
  {
    return license;
  }

  /**
   * {@inheritDoc}
   * The first licensed product with the given name and the same major and minor version is taken;
   * a product without a version covers every version.
   *
   * @throws LicenseException If no licensed product matches.
   */
  @Override
  public ILicensedProductFeatures getLicensedFeatures( String product, ProductVersion productVersion )
  {
    for ( Product p : license.getProduct() )
    {
      Version v = p.getVersion();
      if ( product.equals( p.getName() ) &&
          ( v == null || ( v.getMajor() == productVersion.getMajor() && v.getMinor() == productVersion.getMinor() ) ) )
      {
        return new LicensedProductFeatures( p, productVersion );
      }
    }

    throw new LicenseException( "Product " + LicenseUtils.formatProductName( product, productVersion ) + " is not licensed." );
  }

  @Override
  public String getPrintableLicenceInfo()
  {
    StringBuilder sb = new StringBuilder();

    for ( Product p : license.getProduct() )
    {
      Version v = p.getVersion();
      ProductVersion productVersion = ( v != null ) ? new ProductVersion( v.getMajor(), v.getMinor() ) : null;

      if ( sb.length() != 0 )
      {
        sb.append( CommonConstants.LINE_SEPARATOR );
      }
      sb.append( "Product, id=" ).append( p.getId() )
          .append( ", name=" ).append( p.getName() )
          .append( ", edition=" ).append( p.getEdition() )
          .append( ", version=" ).append( ( productVersion != null ) ? productVersion : CommonConstants.NOT_AVAILABLE )
          .append( CommonConstants.LINE_SEPARATOR )
          .append( new LicensedProductFeatures( p, productVersion ).getPrintableFeaturesInfo() );
    }

    return sb.toString();
  }
}
