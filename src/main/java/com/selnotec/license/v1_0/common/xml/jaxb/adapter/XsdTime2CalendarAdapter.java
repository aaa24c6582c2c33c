package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import java.util.Calendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD time to <code>java.util.Calendar</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdTime2CalendarAdapter extends XmlAdapter<String, Calendar>
{
  /**
   * Returns XSD time string representation of the
   * <code>calendar</code> instance.
   *
   * @param calendar the calendar to convert to a String representation.
   *
   * @return an XSD time string representation of the <code>calendar</code> instance.
   */
  @Override
  public String marshal(Calendar calendar)
  {
    // A null calendar returns null rather than a time string.
    if (calendar == null)
    {
      return null;
    }

    // Only the time fields and the offset are written; the calendar's date part is dropped.
    return DatatypeConverter.printTime(calendar);
  }

  /**
   * Returns a calendar instance corresponding to the specified <code>time</code> string.
   *
   * @param time a ISO8601 time string, for instance 13:45:30.345 or 13:45:30.345+02:00 or 13:45:30.345-05:00.
   *
   * @return a calendar instance corresponding to the specified <code>time</code> string.
   */
  @Override
  public Calendar unmarshal(String time)
  {
    // Text that is not a lexical xsd:time raises IllegalArgumentException.
    return DatatypeConverter.parseTime(time);
  }
}
