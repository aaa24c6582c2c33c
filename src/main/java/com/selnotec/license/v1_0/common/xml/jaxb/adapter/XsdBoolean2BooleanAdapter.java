package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import com.selnotec.license.v1_0.common.xml.jaxb.XmlValueConverters;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD boolean to Java <code>java.lang.Boolean</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdBoolean2BooleanAdapter extends XmlAdapter<String, Boolean>
{
  /**
   * Returns an XSD boolean value representation of the <code>b</code> {@link Boolean}
   *
   * @param b a <code>Boolean</code> object to be converted to XSD boolean value
   *
   * @return an XSD boolean value representation of the <code>b</code> {@link Boolean}
   */
  @Override
  public String marshal(Boolean b)
  {
    // A null Boolean passes through as null, so JAXB omits the value.
    return XmlValueConverters.fromBoolean(b);
  }

  /**
   * Returns a {@link Boolean} representation of an XSD boolean value.
   *
   * @param s the XSD boolean value to be converted
   *
   * @return a {@link Boolean} representation of the <code>s</code> XSD boolean value.
   */
  @Override
  public Boolean unmarshal(String s)
  {
    // Never throws: any text other than "true", ignoring case, yields FALSE.
    return XmlValueConverters.toBoolean(s);
  }
}
