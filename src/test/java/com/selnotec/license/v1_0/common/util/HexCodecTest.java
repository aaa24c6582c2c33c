/*
 * Checks the hex helpers: bytes become uppercase hex, hex in either case turns back into the same
 * bytes, and input of odd length or with a non-hex character is refused with
 * IllegalArgumentException.
 */
package com.selnotec.license.v1_0.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexCodecTest
{
  @Test
  public void bytesRoundTripThroughHex()
  {
    byte[] data = { 0, 0x7f, (byte) 0xA5, (byte) 0xff };
    assertEquals( "007FA5FF", HexCodec.bytesToHex( data ) );
    assertArrayEquals( data, HexCodec.hexToBytes( "007fa5FF" ) );
    assertEquals( 12, HexNibble.hexValue( 'c' ) );
    // Each line-break form (CR followed by LF, a lone CR and a lone LF) is replaced by the given
    // separator.
    assertEquals( "a|b|c|d", HexCodec.replaceLineBreaks( "a\r\nb\rc\nd", "|" ) );
  }

  @Test( expected = IllegalArgumentException.class )
  public void anOddLengthIsRejected()
  {
    HexCodec.hexToBytes( "ABC" );
  }

  @Test( expected = IllegalArgumentException.class )
  public void aNonHexCharIsRejected()
  {
    HexCodec.hexToBytes( "0G" );
  }
}
