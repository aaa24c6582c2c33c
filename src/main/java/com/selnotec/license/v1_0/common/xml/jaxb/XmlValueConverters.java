package com.selnotec.license.v1_0.common.xml.jaxb;

/**
 * This class is a helper class used for the conversion of XSD simple types int, boolean, etc to the corresponding
 * Java {@link Integer}, {@link Boolean}, etc and vice versa.
 */
public final class XmlValueConverters
{
  /**
   * Private constructor to prevent instantiation of this class.
   */
  private XmlValueConverters()
  {
  }

  /**
   * Returns a {@link Boolean} representation of an XSD boolean value.
   *
   * @param s an XSD boolean value.
   *
   * @return a {@link Boolean} representation of <code>s</code>, or <code>null</code> if <code>s</code> is null.
   */
  public static Boolean toBoolean(String s)
  {
    // Boolean.valueOf never throws. Only the text "true", ignoring case, gives TRUE. Anything else
    // gives FALSE, including an empty string or "true" with surrounding whitespace.
    return s == null ? null : Boolean.valueOf(s);
  }

  /**
   * Returns an {@link Integer} representation of an XSD integer number.
   *
   * @param s an XSD integer number.
   *
   * @return an {@link Integer} representation of <code>s</code>, or <code>null</code> if <code>s</code> is null.
   */
  public static Integer toInteger(String s)
  {
    // Integer.valueOf throws NumberFormatException for whitespace, a fraction or a value beyond
    // the int range, for example "2147483648".
    return s == null ? null : Integer.valueOf(s);
  }

  /**
   * Returns a {@link Long} representation of an XSD long integer number.
   *
   * @param s an XSD long integer number.
   *
   * @return a {@link Long} representation of <code>s</code>, or <code>null</code> if <code>s</code> is null.
   */
  public static Long toLong(String s)
  {
    // Same rule as toInteger for long. For example "9223372036854775808" throws
    // NumberFormatException.
    return s == null ? null : Long.valueOf(s);
  }

  /**
   * Returns an XSD boolean value representation of a boolean value.
   *
   * @param b a boolean value.
   *
   * @return an XSD boolean value representation of <code>b</code>, or <code>null</code> if <code>b</code> is null.
   */
  public static String fromBoolean(Boolean b)
  {
    // Produces "true" or "false", both of which toBoolean reads back unchanged.
    return b == null ? null : b.toString();
  }

  /**
   * Returns a XSD integer number representation of an integer value.
   *
   * @param i an integer value.
   *
   * @return an XSD integer number representation of <code>i</code>, or <code>null</code> if <code>i</code> is null.
   */
  public static String fromInteger(Integer i)
  {
    return i == null ? null : i.toString();
  }

  /**
   * Returns an XSD long integer number representation of a long value.
   *
   * @param l a long value.
   *
   * @return an XSD long integer number representation of <code>l</code>, or <code>null</code> if <code>l</code>
   *         is null.
   */
  public static String fromLong(Long l)
  {
    return l == null ? null : l.toString();
  }
}
