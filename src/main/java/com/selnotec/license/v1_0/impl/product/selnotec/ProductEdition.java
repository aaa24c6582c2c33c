/*
 * Lists the product editions, each pairing its constant name with a display value that fromValue
 * maps back to the constant.
 */
package com.selnotec.license.v1_0.impl.product.selnotec;

public enum ProductEdition
{
  LITE( "Lite" ),
  STANDARD( "Standard" ),
  ENTERPRISE( "Enterprise" );

  private final String value;

  ProductEdition( String value )
  {
    this.value = value;
  }

  /**
   * Exact, case-sensitive match on the display value, so "Lite" gives LITE, while "lite" or "LITE"
   * throws IllegalArgumentException.
   */
  public static ProductEdition fromValue( String value )
  {
    for ( ProductEdition ev : ProductEdition.values() )
    {
      if ( value.equals( ev.getValue() ) )
      {
        return ev;
      }
    }

    throw new IllegalArgumentException(
        "No item with value: " +
        value +
        " defined in enum: " +
        ProductEdition.class.getSimpleName() );
  }

  public String getName()
  {
    return name();
  }

  public int getOrdinal()
  {
    return ordinal();
  }

  public String getValue()
  {
    return this.value;
  }
}
