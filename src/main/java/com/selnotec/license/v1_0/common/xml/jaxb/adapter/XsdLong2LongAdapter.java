package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import com.selnotec.license.v1_0.common.xml.jaxb.XmlValueConverters;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD long to Java <code>java.lang.Long</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdLong2LongAdapter extends XmlAdapter<String, Long>
{
  /**
   * Returns an XSD long integer value representation of the <code>l</code> {@link Long}
   *
   * @param l a <code>Long</code> object to be converted to XSD long integer value.
   *
   * @return an XSD long integer value representation of the <code>l</code> {@link Long}
   */
  @Override
  public String marshal(Long l)
  {
    // A null Long passes through as null, so JAXB omits the value.
    return XmlValueConverters.fromLong(l);
  }

  /**
   * Returns a {@link Long} representation of an XSD long value.
   *
   * @param s the XSD long value to be converted
   *
   * @return a {@link Long} representation of the <code>s</code> XSD long value.
   */
  @Override
  public Long unmarshal(String s)
  {
    // Whitespace, a fraction or an out-of-range value throws NumberFormatException.
    return XmlValueConverters.toLong(s);
  }
}
