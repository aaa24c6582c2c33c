package com.selnotec.license.v1_0;

/**
 * An immutable product version made of a major and a minor number.
 */
public final class ProductVersion
{
  private final int major;

  private final int minor;

  /**
   * Creates a new product version.
   *
   * @param major The major version number.
   * @param minor The minor version number.
   */
  public ProductVersion( int major, int minor )
  {
    this.major = major;
    this.minor = minor;
  }

  /**
   * Returns the major version number.
   *
   * @return The major version number.
   */
  public int getMajor()
  {
    return major;
  }

  /**
   * Returns the minor version number.
   *
   * @return The minor version number.
   */
  public int getMinor()
  {
    return minor;
  }

  /**
   * Returns the version as major.minor, e.g. 1.0.
   *
   * @return The version as major.minor.
   */
  @Override
  public String toString()
  {
    return major + "." + minor;
  }
}
