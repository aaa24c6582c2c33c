package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * An XML/JAXB adapter that converts XSD date to <code>java.util.Calendar</code>.
 *
 * @see XmlAdapter
 * @see javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter
 */
public class XsdDate2CalendarAdapter extends XmlAdapter<String, Calendar>
{
  /**
   * Returns an XSD date string representation of the <code>calendar</code> instance, i.e. the date
   * (yyyy-MM-dd) in the calendar's time zone followed by the raw UTC offset of that time zone,
   * for instance "2014-02-15+03:00".
   *
   * @param calendar the calendar to convert to a String representation.
   *
   * @return an XSD date string representation of the <code>calendar</code> instance.
   */
  @Override
  public String marshal(Calendar calendar)
  {
    // A null calendar returns null rather than an empty date string.
    if (calendar == null)
    {
      return null;
    }

    // A new formatter per call, because SimpleDateFormat is not thread-safe. Locale.US keeps ASCII
    // digits and the Gregorian calendar.
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    // The date fields are taken in the calendar's own zone, matching the offset appended below.
    dateFormat.setTimeZone(calendar.getTimeZone());

    String timeZoneOffsetStr = formatOffset(calendar.getTimeZone());

    return dateFormat.format(calendar.getTime()) + timeZoneOffsetStr;
  }

  /**
   * Returns a calendar instance corresponding to the specified <code>date</code> string.
   *
   * @param date a ISO8601 date string, for instance 2014-02-15 or 2014-02-15+02:00 or 2014-02-15-05:00.
   *
   * @return a calendar instance corresponding to the specified <code>date</code> string.
   */
  @Override
  public Calendar unmarshal(String date)
  {
    // Malformed text raises IllegalArgumentException.
    return DatatypeConverter.parseDate(date);
  }

  /**
   * Formats the raw offset of the time zone represented by the <code>timeZone</code> instance from the UTC
   * time zone. For example: +00:00, +01:30, -05:00
   *
   * @param timeZone the time zone for which the UTC offset needs to be formatted.
   *
   * @return the formatted UTC offset of the <code>timeZone</code> instance.
   */
  private String formatOffset(TimeZone timeZone)
  {
    // getRawOffset ignores daylight saving, so a zone always gets the same suffix whatever the
    // date.
    int timeZoneOffsetMillis = timeZone.getRawOffset();
    int timeZoneOffsetSeconds = timeZoneOffsetMillis / 1000;
    // Integer division truncates toward zero, so abs after dividing gives whole hours for either
    // sign. For example -12600 s gives -3, so 3 hours.
    int timeZoneOffsetHours = Math.abs(timeZoneOffsetSeconds / 3600);
    // Continuing the example, (12600 - 10800) / 60 = 30 minutes, giving "-03:30". A raw offset of
    // 19800000 ms gives "+05:30".
    int timeZoneOffsetMinutes = (Math.abs(timeZoneOffsetSeconds) - (timeZoneOffsetHours * 3600)) / 60;

    StringBuilder timeZoneOffsetBuffer = new StringBuilder();

    // A zero offset is written as "+00:00", never "-00:00".
    if (timeZoneOffsetSeconds >= 0)
    {
      timeZoneOffsetBuffer.append('+');
    }
    else
    {
      timeZoneOffsetBuffer.append('-');
    }

    // Hours and minutes are zero-padded to two digits, as the XSD timezone form requires.
    if (timeZoneOffsetHours < 10)
    {
      timeZoneOffsetBuffer.append('0');
    }
    timeZoneOffsetBuffer.append(timeZoneOffsetHours);
    timeZoneOffsetBuffer.append(':');
    if (timeZoneOffsetMinutes < 10)
    {
      timeZoneOffsetBuffer.append('0');
    }
    timeZoneOffsetBuffer.append(timeZoneOffsetMinutes);

    return timeZoneOffsetBuffer.toString();
  }

}
