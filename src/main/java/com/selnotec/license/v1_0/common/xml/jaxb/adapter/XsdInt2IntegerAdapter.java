package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import com.selnotec.license.v1_0.common.xml.jaxb.XmlValueConverters;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD int to Java <code>java.lang.Integer</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdInt2IntegerAdapter extends XmlAdapter<String, Integer>
{
  /**
   * Converts an {@link Integer} to an XSD integer value.
   *
   * @param i the {@link Integer} to be converted to XSD integer value.
   *
   * @return an XSD integer value representation of the <code>i</code> {@link Integer}
   */
  @Override
  public String marshal(Integer i)
  {
    // A null Integer passes through as null, so JAXB omits the value.
    return XmlValueConverters.fromInteger(i);
  }

  /**
   * Converts an XSD integer value to {@link Integer}.
   *
   * @param s a string containing the XSD integer value to be converted.
   *
   * @return an {@link Integer} representation of the <code>s</code> XSD integer.
   */
  @Override
  public Integer unmarshal(String s)
  {
    // Whitespace, a fraction or an out-of-range value throws NumberFormatException.
    return XmlValueConverters.toInteger(s);
  }
}
