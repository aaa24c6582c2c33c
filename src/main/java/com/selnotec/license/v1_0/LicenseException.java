package com.selnotec.license.v1_0;

/**
 * Thrown when a license cannot be loaded or does not permit what was requested.
 */
public class LicenseException extends RuntimeException
{
  /**
   * Creates a new license exception.
   *
   * @param message The detail message.
   */
  public LicenseException( String message )
  {
    super( message );
  }

  /**
   * Creates a new license exception.
   *
   * @param message The detail message.
   * @param cause   The cause.
   */
  public LicenseException( String message, Throwable cause )
  {
    super( message, cause );
  }
}
