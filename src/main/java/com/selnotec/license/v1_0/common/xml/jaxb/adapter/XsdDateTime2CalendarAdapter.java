package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD date+time to <code>java.util.Calendar</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdDateTime2CalendarAdapter extends XmlAdapter<String, Calendar>
{
  /**
   * Returns a (ISO8601 representation of) date + time string representation of the
   * <code>calendar</code> instance.
   *
   * @param calendar the calendar to convert to a String representation.
   *
   * @return an XSD date + time string representation of the <code>calendar</code> instance.
   */
  @Override
  public String marshal(Calendar calendar)
  {
    // A null calendar returns null, so JAXB omits the value.
    if (calendar == null)
    {
      return null;
    }

    // The offset written is the calendar's own time zone offset.
    return DatatypeConverter.printDateTime(calendar);
  }

  /**
   * Returns a calendar instance corresponding to the specified <code>date</code> + <code>time</code>.
   *
   * @param date a XSD date+time string, for instance 2014-02-15T13:45:30.345 or 2014-02-15T13:46:45.567+02:00.
   *
   * @return a calendar instance corresponding to the specified <code>date</code> + <code>time</code>.
   */
  @Override
  public Calendar unmarshal(String date)
  {
    // Text that is not a lexical xsd:dateTime raises IllegalArgumentException.
    return DatatypeConverter.parseDateTime(date);
  }

}
