/*
 * Checks the XML Schema adapters in both directions: dates, date-times and times held in a
 * Calendar, and booleans, ints and longs in their boxed types, with null passing through as null.
 */
package com.selnotec.license.v1_0.common.xml.jaxb.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class XsdAdaptersTest
{
  private static Calendar calendar(String zone)
  {
    Calendar c = Calendar.getInstance(TimeZone.getTimeZone(zone));
    // Clearing first zeroes the milliseconds, so the fixed date and time set below are the whole
    // value.
    c.clear();
    c.set(2014, Calendar.FEBRUARY, 15, 13, 45, 30);
    return c;
  }

  @Test
  public void dateAdapterWritesTheRawOffset()
  {
    XsdDate2CalendarAdapter adapter = new XsdDate2CalendarAdapter();
    // The written offset is the zone's raw offset: +05:30 for Kolkata, -03:30 for a custom GMT
    // zone, and +00:00 rather than Z for UTC.
    assertEquals("2014-02-15+05:30", adapter.marshal(calendar("Asia/Kolkata")));
    assertEquals("2014-02-15-03:30", adapter.marshal(calendar("GMT-03:30")));
    assertEquals("2014-02-15+00:00", adapter.marshal(calendar("UTC")));
    Calendar read = adapter.unmarshal("2014-02-15+05:30");
    assertEquals(15, read.get(Calendar.DAY_OF_MONTH));
    // The raw offset of +05:30 in milliseconds is 5.5 h × 3,600,000 ms = 19,800,000.
    assertEquals(19800000, read.getTimeZone().getRawOffset());
    assertNull(adapter.marshal(null));
  }

  @Test
  public void adaptersConvertBothWays() throws Exception
  {
    XsdDateTime2CalendarAdapter dateTime = new XsdDateTime2CalendarAdapter();
    Calendar c = calendar("UTC");
    assertEquals(c.getTimeInMillis(), dateTime.unmarshal(dateTime.marshal(c)).getTimeInMillis());
    XsdTime2CalendarAdapter time = new XsdTime2CalendarAdapter();
    assertEquals(45, time.unmarshal(time.marshal(c)).get(Calendar.MINUTE));

    assertEquals("true", new XsdBoolean2BooleanAdapter().marshal(Boolean.TRUE));
    assertEquals(Boolean.FALSE, new XsdBoolean2BooleanAdapter().unmarshal("no"));
    assertEquals(Integer.valueOf(-7), new XsdInt2IntegerAdapter().unmarshal(new XsdInt2IntegerAdapter().marshal(-7)));
    // 1L << 40 is 1,099,511,627,776, which is beyond the int range, so the long adapter must read
    // it without narrowing.
    assertEquals(Long.valueOf(1L << 40), new XsdLong2LongAdapter().unmarshal("1099511627776"));
    assertNull(new XsdLong2LongAdapter().marshal(null));
    assertNull(new XsdInt2IntegerAdapter().unmarshal(null));
  }
}
